/*
 * Skip action on the modify path: writes back the gesture password read when the screen opened and
 * closes the screen without setting a result or changing the gesture login switch.
 */
package com.teldatro.instmobile.module.login;

import android.view.View;

import com.teldatro.instmobile.module.account.manager.GPLoginManager;

class GraphicSkipClickListener implements View.OnClickListener {
    final SetGraphicPasswordActivity activity;

    GraphicSkipClickListener(SetGraphicPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 保留之前之前的手势密码
        GPLoginManager.getInstance().saveGpPwd(activity, activity.savedGpPwd);
        activity.finish();
    }
}
