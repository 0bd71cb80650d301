/*
 * Click handler that asks the gesture login activity to show its reset dialog, holding only that
 * activity reference.
 */
package com.teldatro.instmobile.module.login;

import android.view.View;

class GpLoginClickListener implements View.OnClickListener {
    final GpLoginActivity activity;

    GpLoginClickListener(GpLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showResetDialog();
    }
}
