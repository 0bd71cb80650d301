/*
 * Confirm button of the reset dialog: writes back the gesture password saved when the set-gesture
 * screen opened, then logs the account out.
 */
package com.teldatro.instmobile.module.login;

import android.content.DialogInterface;

import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.account.manager.GPLoginManager;

class GraphicLogoutNegativeListener implements DialogInterface.OnClickListener {
    final SetGraphicPasswordActivity activity;

    GraphicLogoutNegativeListener(SetGraphicPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike the cancel button, this path does not switch gesture login off; it only restores
        // the old password before logout.
        dialog.dismiss();
        // 保留之前的手势密码
        GPLoginManager.getInstance().saveGpPwd(activity, activity.savedGpPwd);
        // 退出登录
        AccountManager.getInstance().logout(activity);
    }
}
