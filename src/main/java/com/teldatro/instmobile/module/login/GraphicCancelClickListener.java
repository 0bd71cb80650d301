/*
 * Cancel button on the set-gesture screen: writes back the gesture password read when the screen
 * opened, switches gesture login off, and returns RESULT_OK so the caller can refresh its switch.
 */
package com.teldatro.instmobile.module.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.teldatro.instmobile.module.account.manager.GPLoginManager;

class GraphicCancelClickListener implements View.OnClickListener {
    final SetGraphicPasswordActivity activity;

    GraphicCancelClickListener(SetGraphicPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // 保留之前之前的手势密码
        GPLoginManager.getInstance().saveGpPwd(activity, activity.savedGpPwd);
        // 关闭手势密码登录
        GPLoginManager.getInstance().setGpLoginOff(activity);
        // 刷新手势密码开关状态
        activity.setResult(Activity.RESULT_OK, new Intent(activity.getIntent()));
        // The result intent is a copy of the launch intent, so the caller gets back the same
        // extras, including the target type.
        activity.finish();
    }
}
