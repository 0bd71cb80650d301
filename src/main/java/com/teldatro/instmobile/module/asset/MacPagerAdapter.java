/*
 * Supplies the ViewPager in MacActivity from the activity's prebuilt pages list. Each position
 * maps to the View at that index in the list. That View is added to the pager when the page is
 * instantiated and removed when the page is destroyed.
 */
package com.teldatro.instmobile.module.asset;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class MacPagerAdapter extends PagerAdapter
{

	final MacActivity activity;

    MacPagerAdapter(MacActivity ma)
    {
        super();
        activity = ma;
    }

    @Override
    public int getCount() {
        // Read from the list on each call, so the pager sees the list's current size.
        return activity.pages.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each View serves as its own page key, because instantiateItem returns the View itself.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(activity.pages.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(activity.pages.get(position));
        return activity.pages.get(position);
    }

}
