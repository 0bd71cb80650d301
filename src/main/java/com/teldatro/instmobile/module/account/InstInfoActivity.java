/*
 * Shows the institution's details. initView finds the text views, and initData shows a loading
 * dialog and asks AccountManager for the institution info with this activity as callback. onResult
 * hides the dialog, reports errors and, on success, passes the returned InstInfo to bindInfo.
 * bindInfo masks the ID number, legal name and bank account before display and puts placeholder
 * text in place of an empty email or address.
 */
package com.teldatro.instmobile.module.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.TextView;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.text.StringUtil;
import com.brilevan.common.utils.view.AnimationUtil;
import com.brilevan.common.utils.view.WidgetUtil;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.common.utils.DataConcealUtil;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.account.model.InstInfo;

public class InstInfoActivity extends BaseBackActionBarActivity implements BusCallback{

    TextView instNameTv, instIdNoTv, legalNameTv, bankNameTv, bankAccTv, emailTv, addrTv, codeTv;


    public void initActionBar(ActionBar ab) {
        super.initActionBar(ab);
        showActionBar("企业信息");
    }

    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The dialog is kept in loadingDialog, a field from the base class, so onResult can hide
        // it whatever the outcome.
        loadingDialog = WidgetUtil.showLoading(this);
        AccountManager.getInstance().getInstInfo(this);
    }

    public void initView() {
        super.initView();
        setContentView(R.layout.isnt_info_activity);

        instNameTv = (TextView) findViewById(R.id.inst_info_instname_tv);
        instIdNoTv = (TextView) findViewById(R.id.inst_info_instidno_tv);
        legalNameTv = (TextView) findViewById(R.id.inst_info_legal_tv);
        bankNameTv = (TextView) findViewById(R.id.ii_bank_name_tv);
        bankAccTv = (TextView) findViewById(R.id.ii_bank_acc_tv);
        emailTv = (TextView) findViewById(R.id.ii_email_tv);
        addrTv = (TextView) findViewById(R.id.ii_instaddr_tv);
        codeTv = (TextView) findViewById(R.id.ii_code_tv);

    }

    private void bindInfo(InstInfo instInfo) {
        instNameTv.setText(instInfo.getInstname());
        // The ID number comes masked from the logged-in account, not from the instInfo passed in.
        instIdNoTv.setText(AccountManager.getInstance().getConcealInstIdNo());
        legalNameTv.setText(DataConcealUtil.toConceal(instInfo.getLegalname()));
        bankNameTv.setText(instInfo.getBankbranchname());
        bankAccTv.setText(DataConcealUtil.toConcealInstNo(instInfo.getBankaccountno()));

        // An empty email or address shows the placeholder text instead of a blank. The postcode
        // has no such fallback and is set as given.
        if(StringUtil.isAllEmpty(instInfo.getInstemail())){
            emailTv.setText("未设置");
        }else{
            emailTv.setText(instInfo.getInstemail());
        }
        if(StringUtil.isAllEmpty(instInfo.getInstadd())){
            addrTv.setText("未设置");
        }else{
            addrTv.setText(instInfo.getInstadd());
        }
        codeTv.setText(instInfo.getInstpostcode());
    }

    public void onResult(BusResult event) {
        // The dialog is dismissed before the result is checked, so a failed request does not leave
        // it on screen.
        WidgetUtil.hideProgressDlg(loadingDialog);
        HtfNetUtils.dealErrorResult(event,this);
        if(HtfNetUtils.isSuccessed(event)){
            // bindInfo needs a non-null InstInfo; a successful result with no data would throw on
            // its first getter.
            InstInfo info = (InstInfo) event.getData();
            bindInfo(info);
        }
    }

    @SuppressLint("NewApi")
    public static void startActivity(Activity from){
        Intent intent = new Intent();
        intent.setClass(from,InstInfoActivity.class);
        from.startActivity(intent);
        AnimationUtil.applyAnimation(from, 1);
    }
}
