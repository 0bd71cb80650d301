/*
 * Shows the details of one fund holding. The FundAsset arrives as a Serializable extra under
 * FUND_ASSET_ITEM, which only the startActivity(Context, FundAsset) launcher sets. setupActionBar
 * reads that extra during initView and writes each field into its own view. The other two
 * launchers pass no extra, so their screens keep the layout's default text. onResult does nothing.
 */
package com.teldatro.instmobile.module.asset;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.TextView;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.view.AnimationUtil;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.common.utils.ViewUtil;
import com.teldatro.instmobile.module.asset.model.FundAsset;

/**
 * 基金资产明细页面
 * 
 */
public class FundOwnDetailActivity extends BaseBackActionBarActivity implements BusCallback {
	/** 基金资产列表数据 **/
	public static final String FUND_ASSET_ITEM = "fund_asset_item";
	/** 基金编码 **/
	private TextView productCodeText;
	/** 基金名称 **/
	private TextView productNameText;
	/** 市值 **/
	private TextView ownAssetText;
	/** 净值 **/
	private TextView netValueText;
	/** 累计盈亏 **/
	private TextView totalProfitText;
	/** 涨跌幅 **/
	private TextView profitText;
	/** 总份额 **/
	private TextView totalBalanceText;
	/** 可用份额 */
	private TextView balanceText;
	private TextView melonText;

	@Override
	public void initActionBar(ActionBar mActionBar) {
		super.initActionBar(mActionBar);
		this.showActionBar("基金明细");
	}

	@Override
	public void initView() {
		super.initView();
		this.setContentView(R.layout.fund_own_detail_activity);
		this.productCodeText = (TextView) findViewById(R.id.fund_product_code_tv);
		this.productNameText = (TextView) findViewById(R.id.fund_product_name_tv);
		this.ownAssetText = (TextView) findViewById(R.id.fund_own_asset_tv);
		this.netValueText = (TextView) findViewById(R.id.fund_netvalue_tv);
		this.totalProfitText = (TextView) findViewById(R.id.fund_totalprofit_tv);
		this.profitText = (TextView) findViewById(R.id.fund_profit_tv);
		this.totalBalanceText = (TextView) findViewById(R.id.fd_total_balance_tv);
		this.balanceText = (TextView) findViewById(R.id.fd_balance_tv);
		this.melonText = (TextView) findViewById(R.id.fd_melonmdnm_tv);
		this.setupActionBar();
	}

	/**
	 * 绑定数据
	 */
	private void setupActionBar() {
		FundAsset fundAsset = (FundAsset) this.getIntent().getSerializableExtra(FUND_ASSET_ITEM);
		// Without the extra, every view keeps its layout text.
		if (fundAsset != null) {
			// The fund code is wrapped in parentheses next to the name, as in the list row.
			this.productCodeText.setText("(" + fundAsset.getFundid() + ")");
			this.productNameText.setText(fundAsset.getFundnm());
			this.ownAssetText.setText(fundAsset.getMarketvalue());
			this.netValueText.setText(fundAsset.getNavvalue());
			this.totalProfitText.setText(fundAsset.getBalanceprofit());
			// The daily growth rate is written and colored by ViewUtil rather than set as plain
			// text.
			ViewUtil.addPecentTextViewColor(FundOwnDetailActivity.this, profitText,
					fundAsset.getDailygrowthrate());
			this.totalBalanceText.setText(fundAsset.getBalance());
			this.balanceText.setText(fundAsset.getAvaliable());
			this.melonText.setText(fundAsset.getMelonmdnm());
		}
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
	}

	/**
	 * 跳转到基金明细页面
	 */
	public static void startActivity(Context context, FundAsset fundItem) {
		Intent intent = new Intent();
		intent.setClass(context, FundOwnDetailActivity.class);
		intent.putExtra(FUND_ASSET_ITEM, fundItem);
		// NEW_TASK allows launching from a non-Activity context; this is the only launcher that
		// passes the fund item.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@SuppressLint("NewApi")
	public static void startActivity(Activity context) {
		Intent intent = new Intent();
		intent.setClass(context, FundOwnDetailActivity.class);
		context.startActivity(intent);
		AnimationUtil.applyAnimation(context, 1);
	}

	public static void startActivityForResult(Activity context, int requestCode) {
		Intent intent = new Intent(context, FundOwnDetailActivity.class);
		context.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onResult(BusResult result) {

	}
}
