/*
 * Click handler for the first tab that switches the MacActivity pager to its first page through
 * selectFirstPage.
 */
package com.teldatro.instmobile.module.asset;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener
{
	final MacActivity activity;

    FirstTabClickListener(MacActivity ma)
    {
        super();
        activity = ma;
    }

    @Override
    public void onClick(View v) {
        activity.selectFirstPage();
    }

}
