/*
 * Shows the user's profit records in a pull-to-refresh list. initData shows a loading dialog and
 * asks AccountManager for the records, passing this activity as the callback, and initView builds
 * the layout and the list. When onResult arrives it hides the dialog and reports any error through
 * HtfNetUtils. On success it either builds a new adapter over the returned list or falls back to
 * the empty view. The pull indicator is closed on every result, whether or not the query
 * succeeded.
 */
package com.teldatro.instmobile.module.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.view.AnimationUtil;
import com.brilevan.common.utils.view.WidgetUtil;
import com.brilevan.common.view.pulltorefresh.PullToRefreshListView;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.common.utils.ViewUtil;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.account.model.MacProfitModel;

/**
 * 现金宝收益
 */
public class MacProfitActivity extends BaseBackActionBarActivity implements BusCallback {

	/**
	 * Filled by onResult; the refresh listener attached in initView receives this activity rather
	 * than the list.
	 */
	PullToRefreshListView listView;

	@Override
	public void initActionBar(ActionBar bar) {
		super.initActionBar(bar);
		showActionBar("现金宝收益");
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// Stored in the inherited loadingDialog field so that onResult can close it once the query
		// answers.
		loadingDialog = WidgetUtil.showLoading(this);
		AccountManager.getInstance().queryMacProfitRecord(this);
	}

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.mac_profit_activity);
		listView = (PullToRefreshListView) findViewById(R.id.lv_mac_profit_record);
		listView.setOnRefreshListener(new MacProfitRefreshListener(this));
	}

	@Override
	public void onResult(BusResult busResult) {
		// The dialog is hidden here and the refresh indicator is closed at the end whatever the
		// outcome, so a failed query does not leave the screen stuck in a loading state.
		WidgetUtil.hideProgressDlg(loadingDialog);
		HtfNetUtils.dealErrorResult(busResult, this);
		if (HtfNetUtils.isSuccessed(busResult)) {
			MacProfitModel model = (MacProfitModel) busResult.getData();
			// A null or empty list drops the adapter set by an earlier result and sets the empty
			// view.
			if (model.getMacprofitlist() == null || model.getMacprofitlist().isEmpty()) {
				listView.setAdapter(null);
				listView.setEmptyView(ViewUtil.createEmptyView(this));
			} else {
				// A fresh adapter is built for each result instead of updating the old one, and it
				// holds the model's list as given.
				MacProfitAdapter adapter = new MacProfitAdapter(this, model.getMacprofitlist());
				listView.setAdapter(adapter);
			}
		}
		listView.onRefreshComplete();
	}

	@SuppressLint("NewApi")
	public static void startActivity(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, MacProfitActivity.class);
		activity.startActivity(intent);
		// Runs after the launch call so that the transition animation applies to this launch.
		AnimationUtil.applyAnimation(activity, 1);
	}

}
