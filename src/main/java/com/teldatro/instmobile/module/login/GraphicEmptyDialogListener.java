/*
 * Do-nothing handler for the cancel button of the reset dialog; the dialog closes and the gesture
 * screen stays as it was.
 */
package com.teldatro.instmobile.module.login;

import android.content.DialogInterface;

class GraphicEmptyDialogListener implements DialogInterface.OnClickListener {
    final SetGraphicPasswordActivity activity;

    GraphicEmptyDialogListener(SetGraphicPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
