/*
 * When the mobile field is cleared with its clear button, wipes the number, institution numbers,
 * types and roles, and blanks both selection texts so no stale choice remains.
 */
package com.teldatro.instmobile.module.login;

import com.teldatro.instmobile.common.view.ClearableEditText;

class LoginClearTextListener implements ClearableEditText.Listener {
    final LoginActivity activity;

    LoginClearTextListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void didClearText() {
        activity.mobileNo = "";
        activity.instIdNoList.clear();
        activity.instIdTypeList.clear();
        activity.roleList.clear();
        activity.instIdNoText.setText("");
        activity.instRoleText.setText("");
    }
}
