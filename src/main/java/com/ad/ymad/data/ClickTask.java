package com.ad.ymad.data;

import android.content.Context;

final class ClickTask implements Runnable {

    private YmAdApi api;
    private final Context context;

    ClickTask(YmAdApi api, Context context) {
        this.api = api;
        this.context = context;
    }

    @Override
    public final void run() {
        api.data.click_ad(context);
    }
}
