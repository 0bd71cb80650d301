/*
 * Click handler for the order-success screen that switches the main screen to the asset tab when
 * it still exists, then brings it up and closes the success screen.
 */
package com.teldatro.instmobile.module.vip;

import android.view.View;

import com.teldatro.instmobile.R;
import com.teldatro.instmobile.module.main.MainActivity;

/**
 * 预约成功后前往账户：回到主界面的企业资产页
 */
class GoAccountClickListener implements View.OnClickListener {

    final OrderSuccessedActivity activity;

    GoAccountClickListener(OrderSuccessedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 主界面仍在时先切到企业资产页，再回到主界面
        if (MainActivity.getInstance() != null && !MainActivity.getInstance().isDestroyed()) {
            MainActivity.getInstance().setCurrentTab(R.id.main_menu_asset);
        }
        // The main screen is started whether or not the instance check passed, so the user always
        // lands there.
        MainActivity.startActivity(activity);
        // Finishing keeps Back from returning to the success screen.
        activity.finish();
    }
}
