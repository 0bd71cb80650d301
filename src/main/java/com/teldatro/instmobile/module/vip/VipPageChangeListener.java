/*
 * Page-change listener for VipFragment's pager that, on each page selection, stores the position
 * in currentTab and applies the matching tab highlight; scroll callbacks do nothing.
 */
package com.teldatro.instmobile.module.vip;

import android.support.v4.view.ViewPager;

class VipPageChangeListener implements ViewPager.OnPageChangeListener {

    VipPageChangeListener(VipFragment fragment) {
        this.fragment = fragment;
    }

    final VipFragment fragment;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentTab = position;
        // Position 1 highlights the fund tab; position 0 and the default branch highlight the
        // product tab.
        switch (position){
            case 0:
                fragment.setSelectFinTab();
                break;
            case 1:
                fragment.setSelectFundTab();
                break;
            default:
                fragment.setSelectFinTab();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
