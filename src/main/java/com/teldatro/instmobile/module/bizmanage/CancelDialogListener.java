/*
 * Runs when the cancel confirmation is accepted: it opens the trade password screen for a result
 * with BIZ_CANCEL_REQ, the fixed argument "2" and the row position, then dismisses the dialog.
 * BizManageActivity then sends the cancel using that row's data.
 */
package com.teldatro.instmobile.module.bizmanage;

import android.content.DialogInterface;

import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.pwdmanage.TradePwdActivity;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final CancelClickListener cancelListener;

    CancelDialogListener(CancelClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        AccountManager.getInstance().getAccount().getOperatorInfo().getSerialid();
        AccountManager.getInstance().getAccount().getOperatorInfo().getSerialid();
        AccountManager.getInstance().getAccount().getOperatorInfo().getSerialid();
        // The position passed here is what onActivityResult reads back as the POSITION extra to
        // find the item.
        TradePwdActivity.startActivityForResult((BizManageActivity)cancelListener.adapter.context, BizManageActivity.BIZ_CANCEL_REQ, "2", cancelListener.position);
        dialog.dismiss();
    }
}
