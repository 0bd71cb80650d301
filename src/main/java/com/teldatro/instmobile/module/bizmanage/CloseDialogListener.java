/*
 * Runs when the close confirmation is accepted: it opens the trade password screen for a result
 * with BIZ_CLOSE_REQ and the row position, then dismisses the dialog.
 */
package com.teldatro.instmobile.module.bizmanage;

import android.content.DialogInterface;

import com.teldatro.instmobile.module.pwdmanage.TradePwdActivity;

class CloseDialogListener implements DialogInterface.OnClickListener {
    final CloseClickListener closeListener;

    CloseDialogListener(CloseClickListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast needs the adapter's context to be a BizManageActivity; the close request is
        // sent from its onActivityResult.
        TradePwdActivity.startActivityForResult((BizManageActivity)closeListener.adapter.context, BizManageActivity.BIZ_CLOSE_REQ, "2", closeListener.position);
        dialog.dismiss();
    }
}
