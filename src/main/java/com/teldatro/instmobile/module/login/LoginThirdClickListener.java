package com.teldatro.instmobile.module.login;

import android.view.View;

/**
 * Forwards a click to LoginActivity.doLogin, holding only the activity reference.
 */
class LoginThirdClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginThirdClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.doLogin();
    }
}
