/*
 * Connects the cancel option of the picture-choice dialog to the cancel listener on its builder.
 * Each click reports the dialog and BUTTON_NEGATIVE.
 */
package com.teldatro.instmobile.common.view;

import android.content.DialogInterface;
import android.view.View;

class SelectPicCancelClickListener implements View.OnClickListener {
    final SelectPicDialog.Builder builder;
    final SelectPicDialog dialog;

    SelectPicCancelClickListener(SelectPicDialog.Builder builder, final SelectPicDialog dialog) {
            this.builder = builder;
            this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
          // The listener is read from the builder at click time. Nothing here dismisses the
          // dialog; that is left to the listener.
          builder.cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
