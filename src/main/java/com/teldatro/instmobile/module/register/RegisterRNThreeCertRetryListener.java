/*
 * Dialog button handler that, when clicked, asks the three-cert fragment to start the camera for
 * the position it was built with, then closes the dialog.
 */
package com.teldatro.instmobile.module.register;

import android.content.DialogInterface;

class RegisterRNThreeCertRetryListener implements DialogInterface.OnClickListener {
    final RegisterRNThreeCertFragment fragment;

    final int position;

    RegisterRNThreeCertRetryListener(RegisterRNThreeCertFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.startCamera(position);
        dialog.dismiss();
    }
}
