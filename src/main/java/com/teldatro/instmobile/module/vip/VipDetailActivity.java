/*
 * Shows the detail page of one product and links to its sub-screens. initData takes a VipListItem
 * from the ITEM extra, sets its name as the title, shows a loading dialog and asks
 * VipMananger.getVipDetail for that product id, with this activity as callback. onResult stores
 * the returned VipDetailModel in detail, and bindDetail fills the fields and decides whether the
 * apply row is visible. The four clickable rows open the trade-fee, text-detail and order screens
 * from parts of detail. Clicks do nothing until a detail has arrived.
 */
package com.teldatro.instmobile.module.vip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.view.AnimationUtil;
import com.brilevan.common.utils.view.WidgetUtil;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.common.model.RoleTypeEnum;
import com.teldatro.instmobile.common.utils.NumberTool;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.vip.manager.VipMananger;
import com.teldatro.instmobile.module.vip.model.VipDetailModel;
import com.teldatro.instmobile.module.vip.model.VipListItem;

/**
 * 
 * <Pre>
 * 产品详情
 * </Pre>
 */
public class VipDetailActivity extends BaseBackActionBarActivity implements View.OnClickListener, BusCallback
{
    TextView yieldNameTv;
    TextView yieldTv;
    TextView instLimitTv;
    TextView trusteeTv;
    TextView managerTv;
    TextView inAndExitTv;
    View tradeFeeView;
    View investPurposeView;
    View investScopeView;
    View applyView;

    /**
     * Null until the first successful result; onClick checks it, and the sub-screens receive parts
     * of it.
     */
    VipDetailModel detail = null;

    @Override
    public void initActionBar(ActionBar mActionBar)
    {
        super.initActionBar(mActionBar);
    }

    @Override
    public void initData(Bundle mSavedInstanceState)
    {
        super.initData(mSavedInstanceState);
        // Only startActivity(Context, VipListItem) puts ITEM, and the item is read at once for its
        // name and id, so that starter is required.
        VipListItem itemModel = (VipListItem) this.getIntent().getSerializableExtra("ITEM");
        showActionBar(itemModel.getProductname());
        loadingDialog = WidgetUtil.showLoading(this);
        VipMananger.getInstance().getVipDetail(itemModel.getProductid(), this);
    }

    @Override
    public void initView()
    {
        super.initView();
        setContentView(R.layout.vip_product_detail_activity);
        yieldNameTv = (TextView) this.findViewById(R.id.vd_yield_name_tv);
        yieldTv = (TextView) this.findViewById(R.id.vd_yield_tv);
        instLimitTv = (TextView) this.findViewById(R.id.vd_inst_limit_tv);
        trusteeTv = (TextView) this.findViewById(R.id.vd_trustee_tv);
        managerTv = (TextView) this.findViewById(R.id.vd_manager_tv);
        inAndExitTv = (TextView) this.findViewById(R.id.vd_inandexit_tv);
        tradeFeeView = this.findViewById(R.id.vd_tradefee_rl);
        investPurposeView = this.findViewById(R.id.vd_investpurpose_rl);
        investScopeView = this.findViewById(R.id.vd_investscope_rl);
        applyView = this.findViewById(R.id.vd_apply_rl);

        // This activity is the one listener for all four rows, and onClick tells them apart by
        // view id.
        tradeFeeView.setOnClickListener(this);
        investPurposeView.setOnClickListener(this);
        investScopeView.setOnClickListener(this);
        applyView.setOnClickListener(this);
    }

    /**
     * Both branches set the visibility, so a later result rebinds the apply row from the new data.
     * Example: isorder true and a role code equal to neither the ADMIN nor the FUHE code gives
     * VISIBLE; isorder false gives GONE whatever the role. The role is read through
     * AccountManager, so an operator must be logged in.
     */
    private void bindDetail(VipDetailModel detail)
    {
        //是否支持预约(ADMIN、FUHE 角色不显示预约入口)
        if (!detail.isIsorder()
            || (RoleTypeEnum.ADMIN.getCode().equals(AccountManager.getInstance().getAccount().getOperatorInfo().getRolecode()))
            || (RoleTypeEnum.FUHE.getCode().equals(AccountManager.getInstance().getAccount().getOperatorInfo().getRolecode())))
        {
            applyView.setVisibility(View.GONE);
        }
        else
        {
            applyView.setVisibility(View.VISIBLE);
        }
        yieldNameTv.setText(detail.getYieldname());
        // The basic yield goes through NumberTool.percent, the same formatter the fee screen uses.
        yieldTv.setText(NumberTool.percent(detail.getBasicyield()));
        instLimitTv.setText("投资期限    " + detail.getInvestperiod());
        trusteeTv.setText(detail.getTrustee());
        managerTv.setText(detail.getInvestmanager());
        inAndExitTv.setText(detail.getInandexit());
    }

    public static void startActivity(Context mActivity, VipListItem item)
    {
        Intent intent = new Intent();
        intent.setClass(mActivity, VipDetailActivity.class);
        intent.putExtra("ITEM", item);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }

    @SuppressLint("NewApi")
    public static void startActivity(Activity mActivity)
    {
        Intent intent = new Intent();
        intent.setClass(mActivity, VipDetailActivity.class);
        mActivity.startActivity(intent);
        AnimationUtil.applyAnimation(mActivity, 1);
    }

    /**
     *跳转 到这page
     */
    public static void startActivityForResult(Activity mActivity, int requestCode)
    {
        Intent intent = new Intent(mActivity, VipDetailActivity.class);
        mActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClick(View v)
    {
        // Clicks before the detail arrives, or after a request that failed, are ignored.
        if (detail != null)
        {
            switch (v.getId())
            {
                case R.id.vd_tradefee_rl:// 交易费率
                    // Only the fee part of the detail is passed, as the FEE extra.
                    TradeFeeActivity.startActivity(this, detail.getTradefee());
                    break;
                case R.id.vd_investpurpose_rl:// 投资目标
                    ShowTxtDetailActivity.startActivity(this, "投资目标", detail.getInvestpurpose());
                    break;
                case R.id.vd_investscope_rl:// 投资范围
                    ShowTxtDetailActivity.startActivity(this, "投资范围", detail.getInvestscope());
                    break;
                case R.id.vd_apply_rl:// 申请预约码
                    // The whole detail goes to the order screen as its PRODUCT extra, which
                    // OrderActivity needs to draw its fields.
                    OrderActivity.startActivity(this, detail);
                    break;
            }
        }
    }

    @Override
    public void onResult(BusResult result)
    {
        // Errors are handed to HtfNetUtils before the dialog is hidden; a failed result leaves
        // detail and the shown fields unchanged.
        HtfNetUtils.dealErrorResult(result, this);
        WidgetUtil.hideProgressDlg(loadingDialog);
        if (HtfNetUtils.isSuccessed(result))
        {
            detail = (VipDetailModel) result.getData();
            bindDetail(detail);
        }
    }
}
