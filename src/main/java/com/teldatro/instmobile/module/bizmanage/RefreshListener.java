/*
 * Handles pull-to-refresh by resetting the activity to the first page and reloading the review
 * list, whose reply arrives in BizManageActivity.onResult.
 */
package com.teldatro.instmobile.module.bizmanage;

import android.widget.ListView;

import com.brilevan.common.view.pulltorefresh.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final BizManageActivity activity;

    RefreshListener(BizManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // With pageNo at 1, an empty reply clears the list and shows the empty view.
        activity.pageNo = 1;
        activity.loadReviewList();
    }
}
