/*
 * Dialog button handler that, when clicked, asks the one-cert fragment to open the camera for the
 * position it was built with, then closes the dialog.
 */
package com.teldatro.instmobile.module.register;

import android.content.DialogInterface;

class RegisterRNOneCertRetryListener implements DialogInterface.OnClickListener {
    final RegisterRNOneCertFragment fragment;

    final int position;

    RegisterRNOneCertRetryListener(RegisterRNOneCertFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.openCamera(position);
        dialog.dismiss();
    }
}
