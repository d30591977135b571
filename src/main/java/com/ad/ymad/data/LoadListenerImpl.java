package com.ad.ymad.data;

import com.ad.yhb.listener.LoadListener;

final class LoadListenerImpl implements LoadListener {

    private YmAdData data;

    LoadListenerImpl(YmAdData data) {
        this.data = data;
    }

    @Override
    public final void onPoolStart() {
        YmAdData.poolIsRun = true;
    }

    @Override
    public final void onRunProgress(int count) {
        data.runEndCount = data.runEndCount + count;
        if (data.runEndCount >= data.runAllCount) {
            data.closeDialog();
            YmAdData.poolIsRun = false;
        }
    }

    @Override
    public final void onUrlSaved(String url) {
        data.saveTool.trim();
        if (data.saveCount < 10) {
            data.saveCount = data.saveCount + 1;
            data.saveTool.save(url);
        }
        data.isRunOneEnd = true;
    }
}
