package com.teldatro.instmobile.module.login;

import android.view.View;

/**
 * Forwards a click to LoginActivity.onInstNoClick, holding only the activity reference.
 */
class LoginFirstClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginFirstClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onInstNoClick();
    }
}
