package com.ad.ymad.data;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

final class DialogHandler extends Handler {

    YmAdData data;

    DialogHandler(YmAdData data) {
        this.data = data;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case YmAdData.DIALOG_DISMISS /*1*/:
                try {
                    if (data.dialog != null && data.dialog.isShowing()) {
                        data.dialog.dismiss();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case YmAdData.DIALOG_SHOW /*2*/:
                try {
                    if (data.ac != null) {
                        data.dialog = new ProgressDialog(data.ac);
                        data.dialog.setProgressStyle(0);
                        data.dialog.setTitle("Info");
                        data.dialog.setCanceledOnTouchOutside(false);
                        data.dialog.setMessage("   Loading ... Please Wait!      ");
                        data.dialog.setOnDismissListener(new DismissListener(this));
                        data.dialog.setButton(-2, "Cancel", new CancelListener(this));
                        data.dialog.show();
                        data.handler.sendEmptyMessageDelayed(YmAdData.DIALOG_DISMISS, 60000);
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    return;
                }
            default:
                return;
        }
    }
}
