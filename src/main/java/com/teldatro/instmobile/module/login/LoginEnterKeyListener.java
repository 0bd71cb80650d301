/*
 * Lets the Enter key submit the login form: after input validation it shows a loading dialog and
 * calls the account login with the number, chosen institution and type, role text and password.
 */
package com.teldatro.instmobile.module.login;

import android.view.KeyEvent;
import android.view.View;

import com.brilevan.common.utils.view.WidgetUtil;
import com.teldatro.instmobile.module.account.manager.AccountManager;

class LoginEnterKeyListener implements View.OnKeyListener {
    final LoginActivity activity;

    LoginEnterKeyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // 66 is KeyEvent.KEYCODE_ENTER and 0 is KeyEvent.ACTION_DOWN, so the key-up of the same
        // press falls through to false.
        if (keyCode == 66) {
            if (event.getAction() ==0) {
                if(activity.validateLoginInput()){//键盘回车
                    activity.progressDialog = WidgetUtil.showLoading(activity, "登录中...");
                    String userPwd = activity.pwdEdit.getText().toString();
                    String role = activity.instRoleText.getText().toString();
                    AccountManager.getInstance().login(activity.mobileNo, activity.selectedInstIdNo, role, activity.selectedInstIdType, userPwd, activity);
                    // The key is consumed only when a login was started; failed validation returns
                    // false and the key is handled as usual.
                    return true;
                }
            }
        }
        return false;
    }
}
