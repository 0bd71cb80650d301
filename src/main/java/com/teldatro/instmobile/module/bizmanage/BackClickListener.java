/*
 * Handles the custom back button: if the main screen instance is destroyed, it starts the main
 * screen before finishing this activity, so there is a screen to return to.
 */
package com.teldatro.instmobile.module.bizmanage;

import android.annotation.TargetApi;
import android.view.View;

import com.teldatro.instmobile.module.main.MainActivity;

class BackClickListener implements View.OnClickListener {
    final BizManageActivity activity;

    BackClickListener(BizManageActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onClick(View v) {
        // isDestroyed needs API 17, hence the TargetApi annotation.
        if(MainActivity.getInstance().isDestroyed()) {
            MainActivity.startActivity(this.activity);
        }
        this.activity.finish();
    }
}
