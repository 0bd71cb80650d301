/*
 * Dialog button handler that abandons gesture login: it clears the stored gesture password, logs
 * out, opens the password login screen and finishes the gesture screen.
 */
package com.teldatro.instmobile.module.login;

import android.content.DialogInterface;
import android.content.Intent;

import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.account.manager.GPLoginManager;

class GpLogoutDialogListener implements DialogInterface.OnClickListener {
    final GpLoginActivity activity;

    GpLogoutDialogListener(GpLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int arg1) {
        // 清除手势密码及登录信息，退回普通登录界面
        GPLoginManager.getInstance().clearGpPwd(activity);
        // Both clears run before LoginActivity starts, and finish() then removes the gesture
        // screen so Back does not return to it.
        AccountManager.getInstance().logout(activity);
        dialog.dismiss();
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
