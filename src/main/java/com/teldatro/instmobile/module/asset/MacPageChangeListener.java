/*
 * Keeps MacActivity's tab state in step with its ViewPager: when a page is selected, for example
 * by swiping, the activity is told whether the first page or another page is now shown.
 */
package com.teldatro.instmobile.module.asset;

import android.support.v4.view.ViewPager;

class MacPageChangeListener implements ViewPager.OnPageChangeListener
{

	final MacActivity activity;

    MacPageChangeListener(MacActivity ma)
    {
        super();
        activity = ma;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Index 0 goes to selectFirstPage; any other index, for example 1, goes to
        // selectSecondPage.
        if (arg0 == 0)
        {
            activity.selectFirstPage();
        } else
        {
            activity.selectSecondPage();
        }
    }

}
