/*
 * Click handler for the reset text on the set-gesture screen; it opens the activity's logout
 * confirmation dialog.
 */
package com.teldatro.instmobile.module.login;

import android.view.View;

class GraphicResetClickListener implements View.OnClickListener {
    final SetGraphicPasswordActivity activity;

    GraphicResetClickListener(SetGraphicPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLogoutDialog();
    }
}
