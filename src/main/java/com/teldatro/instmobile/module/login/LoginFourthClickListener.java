package com.teldatro.instmobile.module.login;

import android.view.View;

/**
 * Forwards a click to LoginActivity.showResetPwdDialog, holding only the activity reference.
 */
class LoginFourthClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginFourthClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showResetPwdDialog();
    }
}
