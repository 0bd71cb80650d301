/*
 * Negative button handler for the delete-user confirmation dialog. It only dismisses the dialog
 * and never touches the list or the stored delete listener.
 */
package com.teldatro.instmobile.module.usermanage;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final UserDeleteClickListener deleteDialog;
    DeleteCancelListener(final UserDeleteClickListener deleteDialog) {
        this.deleteDialog = deleteDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
