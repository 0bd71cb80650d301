/*
 * Pull-to-refresh handler for FinFragment's scroll view; each pull asks the VipMananger singleton
 * for the VIP list again, passing the fragment itself as the argument.
 */
package com.teldatro.instmobile.module.vip;

import android.widget.ScrollView;

import com.brilevan.common.view.pulltorefresh.PullToRefreshBase;
import com.teldatro.instmobile.module.vip.manager.VipMananger;

class FinRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    FinRefreshListener(FinFragment fragment) {
        this.fragment = fragment;
    }

    final FinFragment fragment;

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        VipMananger.getInstance().getVipList(fragment);
    }

}
