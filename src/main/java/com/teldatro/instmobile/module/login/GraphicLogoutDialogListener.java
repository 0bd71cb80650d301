/*
 * The only button of the dialog shown after five failed old-gesture attempts; it logs out through
 * the activity held by the listener that built the dialog, keeping no activity of its own.
 */
package com.teldatro.instmobile.module.login;

import android.content.DialogInterface;

import com.teldatro.instmobile.module.account.manager.AccountManager;

class GraphicLogoutDialogListener implements DialogInterface.OnClickListener {
    final GraphicPasswordCompleteListener completeListener;

    GraphicLogoutDialogListener(GraphicPasswordCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 登出 弹框 返回登录页面
        AccountManager.getInstance().logout(completeListener.activity);
    }
}
