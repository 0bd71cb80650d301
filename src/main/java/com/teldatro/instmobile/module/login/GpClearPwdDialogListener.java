/*
 * Dialog button handler on the gesture login screen that deletes the stored gesture password and
 * logs the account out, leaving any change of screen to the logout call.
 */
package com.teldatro.instmobile.module.login;

import android.content.DialogInterface;

import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.account.manager.GPLoginManager;

class GpClearPwdDialogListener implements DialogInterface.OnClickListener {
    final GpLoginActivity activity;

    GpClearPwdDialogListener(GpLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the clearing steps run, and no login screen is started
        // here.
        dialog.dismiss();
        // 清除手势密码及登录信息
        GPLoginManager.getInstance().clearGpPwd(activity);
        AccountManager.getInstance().logout(activity);
    }
}
