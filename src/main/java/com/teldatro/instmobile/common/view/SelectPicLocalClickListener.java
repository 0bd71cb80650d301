/*
 * Connects the local-picture option of the picture-choice dialog to the local listener on its
 * builder. Each click reports the dialog and BUTTON_POSITIVE.
 */
package com.teldatro.instmobile.common.view;

import android.content.DialogInterface;
import android.view.View;

class SelectPicLocalClickListener implements View.OnClickListener {
    final SelectPicDialog.Builder builder;
    final SelectPicDialog dialog;

    SelectPicLocalClickListener(SelectPicDialog.Builder builder, final SelectPicDialog dialog) {
            this.builder = builder;
            this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
          // The listener is read from the builder at click time, so it must be the one set before
          // or after create() on that same builder.
          builder.localListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
