/*
 * Action-bar handler for VipFragment: the fund button selects page 1 and the product button page
 * 0, setting currentTab before setCurrentItem, which fires VipPageChangeListener when the page
 * actually changes.
 */
package com.teldatro.instmobile.module.vip;

import android.view.View;

import com.teldatro.instmobile.base.fragment.OnInstActionListener;

class VipInstActionListener implements OnInstActionListener {

    VipInstActionListener(VipFragment fragment) {
        this.fragment = fragment;
    }

    final VipFragment fragment;

    @Override
    public void onFundClickListener(View v) {
        fragment.currentTab = 1;
        fragment.pager.setCurrentItem(1);
    }

    @Override
    public void onFinClickListener(View v) {
        fragment.currentTab = 0;
        fragment.pager.setCurrentItem(0);
    }
}
