/*
 * Click handler for the second tab that switches MacActivity to its second page through
 * selectSecondPage.
 */
package com.teldatro.instmobile.module.asset;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener
{
	final MacActivity activity;

    SecondTabClickListener(MacActivity ma)
    {
        super();
        activity = ma;
    }

    @Override
    public void onClick(View v)
    {
        activity.selectSecondPage();
    }

}
