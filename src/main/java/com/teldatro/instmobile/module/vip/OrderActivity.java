/*
 * Shows the order form for one product: its name, its minimum amount and the account balance, plus
 * a submit button. initView reads the PRODUCT extra, and showProduct fills the fields and attaches
 * an OrderSubmitListener built from this activity and the product. When a result reaches onResult,
 * errors go to HtfNetUtils; on success the order-success screen opens and this one finishes.
 */
package com.teldatro.instmobile.module.vip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.view.AnimationUtil;
import com.brilevan.common.utils.view.WidgetUtil;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.vip.model.VipDetailModel;

/**
 * 
 *<Pre>
 * 申请
 *</Pre>
 */
public class OrderActivity extends BaseBackActionBarActivity implements BusCallback
{
    TextView productNameTv;
    TextView limitTv;
    TextView balanceTv;
    EditText amountEt;
    View orderButton;

    /**
     * Comes from the PRODUCT extra. Only startActivity(Context, VipDetailModel) supplies it, and
     * showProduct reads its fields, so that starter is required here.
     */
    VipDetailModel product = null;

    @Override
    public void initActionBar(ActionBar mActionBar)
    {
        super.initActionBar(mActionBar);
        showActionBar("申请预约码");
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
        setContentView(R.layout.order_activity);
        productNameTv = (TextView) findViewById(R.id.order_product_name_tv);
        limitTv = (TextView) findViewById(R.id.order_limit_tv);
        balanceTv = (TextView) findViewById(R.id.order_balance_tv);
        amountEt = (EditText) findViewById(R.id.order_amt_tv);
        orderButton = findViewById(R.id.btn_order);
        product = (VipDetailModel) this.getIntent().getSerializableExtra("PRODUCT");
        showProduct(product);
    }

    private void showProduct(VipDetailModel productDetail)
    {
        // The balance comes from the logged-in account held by AccountManager, so an account with
        // asset info must be loaded before this screen opens.
        String balance = AccountManager.getInstance().getAccount().getAssetInfo().getMaaccobalance();
        productNameTv.setText(productDetail.getProductname());
        // String concatenation turns a null limit into the text "null" followed by the suffix; the
        // balance line below behaves the same way.
        limitTv.setText(productDetail.getOrderlimit() + "起");
        balanceTv.setText(balance+"元");
        // The listener gets this activity and the product, so the submit step runs outside this
        // class and reports back through onResult.
        orderButton.setOnClickListener(new OrderSubmitListener(this, productDetail));
    }

    public static void startActivity(Context mActivity, VipDetailModel productDetail)
    {
        Intent intent = new Intent();
        intent.setClass(mActivity, OrderActivity.class);
        intent.putExtra("PRODUCT", productDetail);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }

    @SuppressLint("NewApi")
    public static void startActivity(Activity mActivity)
    {
        Intent intent = new Intent();
        intent.setClass(mActivity, OrderActivity.class);
        mActivity.startActivity(intent);
        AnimationUtil.applyAnimation(mActivity, 1);
    }

    /**
     *跳转 到这page
     */
    public static void startActivityForResult(Activity mActivity, int requestCode)
    {
        Intent intent = new Intent(mActivity, OrderActivity.class);
        mActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onResult(BusResult result)
    {
        HtfNetUtils.dealErrorResult(result, this);
        // The dialog is hidden for every result, after errors have been handed to HtfNetUtils.
        WidgetUtil.hideProgressDlg(loadingDialog);
        if (HtfNetUtils.isSuccessed(result))
        {
            OrderSuccessedActivity.startActivity(this);
            // Finishing removes the form from the back stack, so going back from the success
            // screen does not return to it.
            OrderActivity.this.finish();
        }
    }

}
