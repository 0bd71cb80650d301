/*
 * Re-sends the MAC profit record query each time the user pulls the list down, passing the owning
 * activity to the request as its BusCallback.
 */
package com.teldatro.instmobile.module.account;

import android.widget.ListView;

import com.brilevan.common.view.pulltorefresh.PullToRefreshBase;
import com.teldatro.instmobile.module.account.manager.AccountManager;

class MacProfitRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final MacProfitActivity activity;

	MacProfitRefreshListener(MacProfitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The activity is the callback handed to the query, so the refreshed result goes back to
		// the same screen that triggered the pull.
		AccountManager.getInstance().queryMacProfitRecord(activity);
	}

}
