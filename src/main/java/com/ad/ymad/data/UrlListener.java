package com.ad.ymad.data;

import com.ad.yhb.util.AdResponseListener;

final class UrlListener implements AdResponseListener {
    UrlListener(YmAdData ymAdData) {
    }

    @Override
    public final void onResponse(String response) {

    }
}
