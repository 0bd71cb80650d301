/*
 * Connects the camera option of the picture-choice dialog to the camera listener on its builder.
 * Each click reports the dialog and BUTTON_POSITIVE.
 */
package com.teldatro.instmobile.common.view;

import android.content.DialogInterface;
import android.view.View;

class SelectPicCameraClickListener implements View.OnClickListener {
    final SelectPicDialog.Builder builder;
    final SelectPicDialog dialog;

    SelectPicCameraClickListener(SelectPicDialog.Builder builder, final SelectPicDialog dialog) {
            this.builder = builder;
            this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
          // The local-picture option also reports BUTTON_POSITIVE, so the two choices can be told
          // apart only by their separate listeners.
          builder.cameraListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
