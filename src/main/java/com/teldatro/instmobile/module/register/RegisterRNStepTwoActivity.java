/*
 * Collects the account holder name and the bank account number, entered twice, and validates them.
 * It then stores them in the shared registration info read by step three and opens that step.
 */
package com.teldatro.instmobile.module.register;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.EditText;

import com.brilevan.common.utils.text.StringUtil;
import com.brilevan.common.utils.view.AnimationUtil;
import com.brilevan.common.utils.view.ToastUtils;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.module.register.manager.RegisterManager;
import com.teldatro.instmobile.module.register.model.RNRegisterInfo;

/**
 * 注册第2步， 输入银行账号
 */
public class RegisterRNStepTwoActivity extends BaseBackActionBarActivity implements View.OnClickListener {
	View nextBtn;
	private EditText bankAccNameEt;
	private EditText bankAccNoEt;
	private EditText bankAccNoReEt;
	
	@Override
	public void initActionBar(ActionBar bar) {
		super.initActionBar(bar);
		showActionBar("完善资料");
	}
	
	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.register_realname_step2);
		nextBtn = findViewById(R.id.next_btn);
		
		bankAccNameEt = (EditText)findViewById(R.id.bank_acc_name_et);
		bankAccNoEt = (EditText)findViewById(R.id.bank_acc_no_et);
		bankAccNoReEt = (EditText)findViewById(R.id.bank_acc_no_re_et);
		
		nextBtn.setOnClickListener(this);
	}
	
	/**
	 * Fields are compared after trimming, so "6222 " equals "6222". The first failing check shows
	 * a toast and stops.
	 */
	private boolean validateInput(){
		if(StringUtil.isAllEmpty(bankAccNameEt.getText().toString().trim())){
			ToastUtils.show(this, "银行户名不能为空");
			return false;
		}
		if(StringUtil.isAllEmpty(bankAccNoEt.getText().toString().trim())){
			ToastUtils.show(this, "银行账号不能为空");
			return false;
		}
		if(!bankAccNoReEt.getText().toString().trim().equals(bankAccNoEt.getText().toString().trim())){
			ToastUtils.show(this, "两次输入银行账号不一致");
			return false;
		}
		return true;
	}
	
	/**
	 * Android requires FLAG_ACTIVITY_NEW_TASK when starting from a non-Activity context.
	 */
	public static void startActivity(Context context){
		Intent intent = new Intent();
		intent.setClass(context, RegisterRNStepTwoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	@SuppressLint("NewApi")
	public static void startActivity(Activity activity){
		Intent intent = new Intent();
		intent.setClass(activity, RegisterRNStepTwoActivity.class);
		activity.startActivity(intent);
		AnimationUtil.applyAnimation(activity, 1);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.next_btn:
			if(validateInput()){
				// Creates the registration info on first use so the setters below and step three's
				// getters find an object.
				if(RegisterManager.getInstance().getRegisterInfo()==null){
					RegisterManager.getInstance().setRegisterInfo(new RNRegisterInfo());
				}
				// The text is stored as typed, without the trimming used in validation.
				RegisterManager.getInstance().getRegisterInfo().setAccname(bankAccNameEt.getText().toString());
				RegisterManager.getInstance().getRegisterInfo().setBankaccno(bankAccNoEt.getText().toString());
				
				RegisterRNStepThreeActivity.startActivity(this);
				// finish() keeps Back on step three from returning to this form.
				finish();
			}
			break;

		default:
			break;
		}
		
	}
	
}
