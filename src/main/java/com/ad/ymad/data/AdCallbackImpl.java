package com.ad.ymad.data;

import com.ad.yhb.listener.AdCallback;

final class AdCallbackImpl implements AdCallback {

    AdCallbackImpl(YmAdData ymAdData) {
    }
}
