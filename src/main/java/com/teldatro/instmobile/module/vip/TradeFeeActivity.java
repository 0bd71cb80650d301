/*
 * Shows four fee rates of a product, each formatted by NumberTool.percent. initView reads an
 * InstFeeRate from the FEE extra, and showRates writes getSubrate, getApprate, getManagerratio and
 * getTrusteeratio into the four text views in that order. VipDetailActivity supplies the rate from
 * its detail's getTradefee.
 */
package com.teldatro.instmobile.module.vip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.TextView;

import com.brilevan.common.utils.view.AnimationUtil;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.common.utils.NumberTool;
import com.teldatro.instmobile.module.vip.model.InstFeeRate;

/**
 * 
 * <Pre>
 * 交易费用
 * </Pre>
 */
public class TradeFeeActivity extends BaseBackActionBarActivity
{
    TextView subRateTv;
    TextView appRateTv;
    TextView manageRatioTv;
    TextView trusteeRatioTv;

    @Override
    public void initActionBar(ActionBar mActionBar)
    {
        super.initActionBar(mActionBar);
        showActionBar("交易费率");
    }

    @Override
    public void initData(Bundle mSavedInstanceState)
    {
        super.initData(mSavedInstanceState);
    }

    @Override
    public void initView()
    {
        super.initView();
        setContentView(R.layout.trade_fee_activity);
        subRateTv = (TextView) this.findViewById(R.id.subrate_tv);
        appRateTv = (TextView) this.findViewById(R.id.apprate_tv);
        manageRatioTv = (TextView) this.findViewById(R.id.manage_ratio_tv);
        trusteeRatioTv = (TextView) this.findViewById(R.id.trustee_ratio_tv);
        // Only startActivity(Context, InstFeeRate) puts FEE, and showRates calls every getter on
        // it, so a non-null rate is required.
        InstFeeRate rate = (InstFeeRate) this.getIntent().getSerializableExtra("FEE");
        showRates(rate);
    }

    private void showRates(final InstFeeRate rate)
    {
        // All four values go through the same formatter, so a change in NumberTool.percent alters
        // every row.
        subRateTv.setText(NumberTool.percent(rate.getSubrate()));
        appRateTv.setText(NumberTool.percent(rate.getApprate()));
        manageRatioTv.setText(NumberTool.percent(rate.getManagerratio()));
        trusteeRatioTv.setText(NumberTool.percent(rate.getTrusteeratio()));
    }

    public static void startActivity(Context mActivity, final InstFeeRate rate)
    {
        Intent intent = new Intent();
        intent.setClass(mActivity, TradeFeeActivity.class);
        intent.putExtra("FEE", rate);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }

    /**
     * Puts no FEE extra, so the rate read in initView is null when this starter is used.
     */
    @SuppressLint("NewApi")
    public static void startActivity(Activity mActivity)
    {
        Intent intent = new Intent();
        intent.setClass(mActivity, TradeFeeActivity.class);
        mActivity.startActivity(intent);
        AnimationUtil.applyAnimation(mActivity, 1);
    }

    /**
     *跳转 到这page
     */
    public static void startActivityForResult(Activity mActivity, int requestCode)
    {
        Intent intent = new Intent(mActivity, TradeFeeActivity.class);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
