/*
 * Runs when the approve confirmation is accepted: it opens the trade password screen for a result
 * with BIZ_APPROVE_REQ and the row position, then dismisses the dialog.
 */
package com.teldatro.instmobile.module.bizmanage;

import android.content.DialogInterface;

import com.teldatro.instmobile.module.pwdmanage.TradePwdActivity;

class ApproveDialogListener implements DialogInterface.OnClickListener {
    final ApproveClickListener approveListener;

    ApproveDialogListener(ApproveClickListener approveListener) {
        this.approveListener = approveListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast needs the adapter's context to be a BizManageActivity; the outcome comes back
        // through its onActivityResult.
        TradePwdActivity.startActivityForResult((BizManageActivity)approveListener.adapter.context, BizManageActivity.BIZ_APPROVE_REQ, "2", approveListener.position);
        dialog.dismiss();
    }
}
