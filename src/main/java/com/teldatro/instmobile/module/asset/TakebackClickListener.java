/*
 * Click handler that starts TakebackActivity, using the MacActivity passed to the constructor as
 * the launching context.
 */
package com.teldatro.instmobile.module.asset;

import android.view.View;

import com.teldatro.instmobile.module.mac.TakebackActivity;

class TakebackClickListener implements View.OnClickListener
{
	final MacActivity activity;

    TakebackClickListener(MacActivity ma)
    {
        super();
        activity = ma;
    }

    @Override
    public void onClick(View v)
    {
        TakebackActivity.startActivity(activity);
    }

}
