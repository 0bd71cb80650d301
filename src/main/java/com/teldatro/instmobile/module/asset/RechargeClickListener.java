/*
 * Click handler that starts RechargeActivity, using the MacActivity it was built with as the
 * launching context.
 */
package com.teldatro.instmobile.module.asset;

import android.view.View;

import com.teldatro.instmobile.module.mac.RechargeActivity;

class RechargeClickListener implements View.OnClickListener
{
	final MacActivity activity;

    RechargeClickListener(MacActivity ma)
    {
        super();
        activity = ma;
    }

    @Override
    public void onClick(View v)
    {
        RechargeActivity.startActivity(activity);
    }

}
