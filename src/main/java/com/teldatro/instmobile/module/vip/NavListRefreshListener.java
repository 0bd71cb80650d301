/*
 * Pull-to-refresh handler for NavListActivity's list; a pull requests data again through
 * VipMananger.getNav, using the activity's fundId field, the fixed string 365, and the activity
 * itself.
 */
package com.teldatro.instmobile.module.vip;

import android.widget.ListView;

import com.brilevan.common.view.pulltorefresh.PullToRefreshBase;
import com.teldatro.instmobile.module.vip.manager.VipMananger;

class NavListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    NavListRefreshListener(NavListActivity activity) {
        this.activity = activity;
    }

    final NavListActivity activity;

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        VipMananger.getInstance().getNav(activity.fundId, "365", activity);
    }

}
