package com.ad.ymad.data;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {
    private DialogHandler dialogHandler;

    CancelListener(DialogHandler dialogHandler) {
        this.dialogHandler = dialogHandler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.dialogHandler.data.closeDialog();
    }
}
