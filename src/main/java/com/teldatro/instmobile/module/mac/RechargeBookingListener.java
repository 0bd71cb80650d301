/*
 * Right-hand action bar button handler on the recharge screen; a click opens BookingOrderActivity
 * on top, leaving the recharge screen on the back stack.
 */
package com.teldatro.instmobile.module.mac;

import android.view.View;

class RechargeBookingListener implements View.OnClickListener{

    final RechargeActivity activity;

    RechargeBookingListener(RechargeActivity rechargeActivity) {
        activity = rechargeActivity;
    }

    @Override
    public void onClick(View v) {
        // 跳转到预约下单
        BookingOrderActivity.startActivity(activity);
    }
}
