/*
 * Do-nothing button handler for a dialog on the gesture login screen; an AlertDialog button still
 * closes the dialog by default.
 */
package com.teldatro.instmobile.module.login;

import android.content.DialogInterface;

class GpEmptyDialogListener implements DialogInterface.OnClickListener {
    final GpLoginActivity activity;

    GpEmptyDialogListener(GpLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
