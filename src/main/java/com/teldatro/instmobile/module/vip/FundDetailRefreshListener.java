/*
 * Pull-to-refresh handler for the fund detail scroll view; a pull re-runs setupActionBar on the
 * owning FundDetailActivity rather than calling VipMananger directly.
 */
package com.teldatro.instmobile.module.vip;

import android.widget.ScrollView;

import com.brilevan.common.view.pulltorefresh.PullToRefreshBase;

class FundDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    FundDetailRefreshListener(FundDetailActivity activity) {
        this.activity = activity;
    }

    final FundDetailActivity activity;

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.setupActionBar();
    }

}
