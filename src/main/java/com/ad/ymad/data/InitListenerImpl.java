package com.ad.ymad.data;

import com.ad.yhb.listener.InitListener;

final class InitListenerImpl implements InitListener {
    private YmAdData data;

    InitListenerImpl(YmAdData data) {
        this.data = data;
    }

    @Override
    public final void onInitStart() {
        data.success_count = -1;
        data.saveTool.prepare();
        data.saveTool.deleteAll();
        YmAdData.isRunGetData = true;
        data.reset();
    }

    @Override
    public final void onInitResult(int count) {
        data.success_count = count;
        if (count <= 0) {
            data.closeDialog();
        }
        YmAdData.isRunGetData = false;
    }

    @Override
    public final void onTotalCount(int count) {
        data.runAllCount = count;
    }
}
