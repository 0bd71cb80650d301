/*
 * Dialog button handler that, when clicked, asks the RNCM activity to start picking an image for
 * the position it was built with, then closes the dialog.
 */
package com.teldatro.instmobile.module.register;

import android.content.DialogInterface;

class RegisterRNCMConfirmListener implements DialogInterface.OnClickListener {
    final RegisterRNCMActivity activity;

    final int position;

    RegisterRNCMConfirmListener(RegisterRNCMActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startPickImage(position);
        dialog.dismiss();
    }
}
