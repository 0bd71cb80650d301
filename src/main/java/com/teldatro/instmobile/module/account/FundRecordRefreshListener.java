/*
 * Re-sends the fund trade record query each time the user pulls the list down, passing the owning
 * fragment to the request as its BusCallback.
 */
package com.teldatro.instmobile.module.account;

import android.widget.ListView;

import com.brilevan.common.view.pulltorefresh.PullToRefreshBase;
import com.teldatro.instmobile.module.account.manager.AccountManager;

class FundRecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final FundRecordFragment fragment;

	FundRecordRefreshListener(FundRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The fragment is the callback handed to the query, so the refreshed result goes back to
		// the same screen that triggered the pull.
		AccountManager.getInstance().queryFundTradeRecord(fragment);
	}

}
