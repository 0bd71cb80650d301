/*
 * Refreshes the home screen on pull-down by asking AccountManager for assets and MessageManager
 * for the notice. Both reply to HomeFragment.onResult.
 */
package com.teldatro.instmobile.module.home;

import android.widget.ScrollView;

import com.brilevan.common.view.pulltorefresh.PullToRefreshBase;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.account.manager.MessageManager;

class ScrollRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	final HomeFragment homeFragment;
	
	ScrollRefreshListener(HomeFragment fragment){
		homeFragment=fragment;
	}
	
	 @Override
	        public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		            // The asset reply calls scrollView.onRefreshComplete, so this request is the
		            // one that ends the refresh spinner.
		            AccountManager.getInstance().getCustAsset(homeFragment);
		            MessageManager.getInstance().getNotice(homeFragment);
	}
}
