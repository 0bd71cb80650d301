/*
 * Lists the institution's fund holdings. initView binds the views, the pull-to-refresh listener
 * and the row click listener. initData shows a loading dialog and asks AssetManager for the fund
 * list, with this activity as the callback. onResult hides the dialog, fills a new adapter or
 * shows an empty view, and ends the refresh. The total fund asset is read from the account's asset
 * info, while the total profit comes from the response.
 */
package com.teldatro.instmobile.module.asset;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.view.AnimationUtil;
import com.brilevan.common.utils.view.WidgetUtil;
import com.brilevan.common.view.list.PullToRefreshInnerListView;
import com.brilevan.common.view.pulltorefresh.PullToRefreshScrollView;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.common.utils.ViewUtil;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.asset.manager.AssetManager;
import com.teldatro.instmobile.module.asset.model.FundAssetListModel;

/**
 * 基金资产页面
 */
public class FundOwnActivity extends BaseBackActionBarActivity implements BusCallback {
	FundOwnListAdapter adapter;
	private PullToRefreshScrollView scrollView;
	private TextView totalAssetText;
	private TextView totalProfitText;
	private View headerLayout;
	private PullToRefreshInnerListView listView;

	@Override
	public void initActionBar(ActionBar mActionBar) {
		super.initActionBar(mActionBar);
		this.showActionBar("基金资产");
		// Called from both initActionBar and initView; it only writes the total fund asset text.
		setupActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		this.setContentView(R.layout.fund_own_activity);
		this.scrollView = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
		this.listView = (PullToRefreshInnerListView) findViewById(R.id.fund_own_lv);
		this.totalAssetText = (TextView) findViewById(R.id.fund_own_total_asset);
		this.totalProfitText = (TextView) findViewById(R.id.fund_own_total_profit_tv);
		this.headerLayout = findViewById(R.id.fund_asset_header_rl);
		this.scrollView.setOnRefreshListener(new FundOwnRefreshListener(this));
		this.listView.setOnItemClickListener(new FundOwnItemClickListener(this));
		setupActionBar();
	}

	/**
	 * 显示基金总资产
	 */
	private void setupActionBar() {
		// There is no null check along this chain, so the account's asset info must already be
		// loaded when this screen opens.
		String fundTotalAsset = AccountManager.getInstance().getAccount().getAssetInfo().getFundasset();
		this.totalAssetText.setText(fundTotalAsset);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// The dialog is kept in loadingDialog so that onResult can hide it.
		loadingDialog = WidgetUtil.showLoading(FundOwnActivity.this);
		AssetManager.getInstance().getFundOwnList(this);
	}

	/**
	 * 跳转到基金资产页面
	 */
	public static void startActivity(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, FundOwnActivity.class);
		// NEW_TASK lets this launcher work from a context that is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@SuppressLint("NewApi")
	public static void startActivity(Activity context) {
		Intent intent = new Intent();
		intent.setClass(context, FundOwnActivity.class);
		context.startActivity(intent);
		AnimationUtil.applyAnimation(context, 1);
	}

	public static void startActivityForResult(Activity context, int requestCode) {
		Intent intent = new Intent(context, FundOwnActivity.class);
		context.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onResult(BusResult result) {
		// The dialog is hidden for every result, whether it succeeded or failed.
		WidgetUtil.hideProgressDlg(loadingDialog);
		HtfNetUtils.dealErrorResult(result, this);
		// 基金资产
		if (HtfNetUtils.isSuccessed(result)) {
			// 获取基金资产返回列表信息
			FundAssetListModel fundAssetListModel = (FundAssetListModel) result.getData();
			// A null list and an empty list are treated alike: the header is hidden and an empty
			// view is added over the content once.
			if (fundAssetListModel.getFundassetlist() != null) {
				if (fundAssetListModel.getFundassetlist().isEmpty()) {
					// Checking for an existing empty view means repeated empty refreshes add the
					// overlay only once.
					if (listView.getEmptyView() == null) {
						View emptyView = ViewUtil.createEmptyView(FundOwnActivity.this);
						addContentView(emptyView, new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
						listView.setEmptyView(emptyView);
					}
					headerLayout.setVisibility(View.GONE);
				} else {
					this.headerLayout.setVisibility(View.VISIBLE);
					// Each successful non-empty response builds a fresh adapter over the returned
					// list.
					this.adapter = new FundOwnListAdapter(FundOwnActivity.this, fundAssetListModel
							.getFundassetlist());
					this.listView.setAdapter(adapter);
				}
			} else {
				if (listView.getEmptyView() == null) {
					View emptyView = ViewUtil.createEmptyView(FundOwnActivity.this);
					addContentView(emptyView, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					listView.setEmptyView(emptyView);
				}
				headerLayout.setVisibility(View.GONE);
			}
			// A null total profit leaves the previously shown value in place.
			if (fundAssetListModel.getTotalprofit() != null) {
				this.totalProfitText.setText(fundAssetListModel.getTotalprofit());
			}
		}
		// Completes the pull-to-refresh on every path, success or failure.
		this.scrollView.onRefreshComplete();
	}

}
