/*
 * Pull-to-refresh handler for FundFragment's scroll view; each pull requests the fund list from
 * the VipMananger singleton with an empty string as the first argument and the fragment as the
 * second.
 */
package com.teldatro.instmobile.module.vip;

import android.widget.ScrollView;

import com.brilevan.common.view.pulltorefresh.PullToRefreshBase;
import com.teldatro.instmobile.module.vip.manager.VipMananger;

class FundRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    FundRefreshListener(FundFragment fragment) {
        this.fragment = fragment;
    }

    final FundFragment fragment;

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        VipMananger.getInstance().getFundList("", fragment);
    }

}
