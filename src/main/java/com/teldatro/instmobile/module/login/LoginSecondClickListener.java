package com.teldatro.instmobile.module.login;

import android.view.View;

/**
 * Forwards a click to LoginActivity.onRoleClick, holding only the activity reference.
 */
class LoginSecondClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginSecondClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRoleClick();
    }
}
