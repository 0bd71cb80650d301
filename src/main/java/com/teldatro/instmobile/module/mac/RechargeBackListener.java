/*
 * Back button handler for the recharge screen's custom action bar; a click finishes
 * RechargeActivity, returning to the previous screen.
 */
package com.teldatro.instmobile.module.mac;

import android.view.View;

class RechargeBackListener implements View.OnClickListener{
    final RechargeActivity activity;

    RechargeBackListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
