/*
 * Re-sends the VIP trade record query each time the user pulls the list down, passing the owning
 * fragment to the request as its BusCallback.
 */
package com.teldatro.instmobile.module.account;

import android.widget.ListView;

import com.brilevan.common.view.pulltorefresh.PullToRefreshBase;
import com.teldatro.instmobile.module.account.manager.AccountManager;

class VipRecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final VipRecordFragment fragment;

	VipRecordRefreshListener(VipRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The fragment is the callback handed to the query, so its onResult refills the list and
		// then calls onRefreshComplete.
		AccountManager.getInstance().queryVipTradeRecord(fragment);
	}

}
