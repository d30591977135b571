package com.ad.ymad.data;

import android.app.ProgressDialog;
import android.content.DialogInterface;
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
            case YmAdData.DIALOG_DISMISS:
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
            case YmAdData.DIALOG_SHOW:
                try {
                    if (data.context != null) {
                        data.dialog = new ProgressDialog(data.context);
                        data.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        data.dialog.setTitle("Info");
                        data.dialog.setCanceledOnTouchOutside(false);
                        data.dialog.setMessage("   Loading ... Please Wait!      ");
                        data.dialog.setOnDismissListener(new DismissListener(this));
                        data.dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new CancelListener(this));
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
