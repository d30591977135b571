package com.ad.ymad.data;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener {
    DismissListener(DialogHandler dialogHandler) {
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
