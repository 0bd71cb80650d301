/*
 * Dialog button handler that, when clicked, asks the RNCM activity to start the camera again for
 * the position it was built with, then closes the dialog.
 */
package com.teldatro.instmobile.module.register;

import android.content.DialogInterface;

class RegisterRNCMRetryListener implements DialogInterface.OnClickListener {
    final RegisterRNCMActivity activity;

    final int position;

    RegisterRNCMRetryListener(RegisterRNCMActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startCamera(position);
        dialog.dismiss();
    }
}
