package com.teldatro.instmobile.module.login;

import android.view.View;

import com.teldatro.instmobile.module.register.RegisterStepOneActivity;

/**
 * Opens the first registration step through RegisterStepOneActivity's static starter; the login
 * screen is not finished here.
 */
class RegisterNavClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterNavClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RegisterStepOneActivity.startActivity(activity);
    }
}
