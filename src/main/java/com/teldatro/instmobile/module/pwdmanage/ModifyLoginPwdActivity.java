/*
 * Screen where the user types a new login password twice; it checks the input locally and, after
 * the server answers, updates the stored account state. The static launchers put a CHANGE_PWD_TYPE
 * extra that initActionBar copies into pwdType, and onResult later uses that value to choose how
 * the account is updated. initView binds the views and gives the submit button and the visibility
 * checkbox to separate listener objects that hold this activity. onResult is the BusCallback entry
 * point for the response.
 */
package com.teldatro.instmobile.module.pwdmanage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.text.StringUtil;
import com.brilevan.common.utils.view.AnimationUtil;
import com.brilevan.common.utils.view.ToastUtils;
import com.brilevan.common.utils.view.WidgetUtil;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.module.account.manager.AccountManager;

/**
 * 登陆密码，忘记密码时，设置新密码
 */
//登录密码
public class ModifyLoginPwdActivity extends BaseBackActionBarActivity implements BusCallback {

	EditText loginPwdEdit;

	EditText loginPwdAgainEdit;

	View submitBtn;

	CheckBox pwdVisibleCheck;

	TextView tipsLabel;

	/**
	 * Copy of the CHANGE_PWD_TYPE extra. "2" and "0" select the account-update branches in
	 * onResult; any other value, including null from the launchers that take no type, leads to the
	 * success page.
	 */
	String pwdType;


	@Override
	public void initActionBar(ActionBar actionBar) {
		super.initActionBar(actionBar);
		// Read here so that both the tip text below and onResult see the same value;
		// getStringExtra gives null when the extra is absent.
		pwdType = getIntent().getStringExtra("CHANGE_PWD_TYPE");
		// Both branches set the same title; only "2" adds the tip saying the reset password was
		// generated by the system.
		if("2".equals(pwdType)){
			showActionBar("修改登录密码");
			tipsLabel.setText("由于重置的密码是系统随机生成的,您需要重新修改您的登录密码后,才能进行操作!");
		}else {
			showActionBar("修改登录密码");
		}

	}

	@Override
	public void initView() {
		super.initView();
		// The layout must be inflated before the findViewById calls below, or they return null.
		setContentView(R.layout.pm_reset_login_pwd_activity);

		loginPwdEdit = (EditText) findViewById(R.id.pm_reset_login_pwd_et);
		loginPwdAgainEdit = (EditText) findViewById(R.id.pm_reset_login_pwd_again_et);
		submitBtn = findViewById(R.id.pm_reset_pwd_submit_btn);
		tipsLabel = (TextView) findViewById(R.id.pm_reset_label_tv);
		pwdVisibleCheck = (CheckBox) findViewById(R.id.pm_valid_login_pwd__cb);
		// Each listener receives this activity, so its handling can reach package-private members
		// such as isInputValid.
		pwdVisibleCheck.setOnCheckedChangeListener(new LoginPwdCheckedListener(this));
		submitBtn.setOnClickListener(new ModifyLoginPwdClickListener(this));

	}

	/**
	 * Runs the checks in a fixed order and stops at the first failure, which shows one toast:
	 * first field non-empty, its length from 6 to 18 inclusive, second field non-empty, both
	 * fields equal. For example, "abc12" (5 characters) fails the length check, and "abc123" typed
	 * twice returns true.
	 */
	final boolean isInputValid() {
		boolean flag = false;
		if (StringUtil.isAllEmpty(this.loginPwdEdit.getText().toString())) {
			ToastUtils.show(this, "请输入密码");
		} else {
			if ((this.loginPwdEdit.getText().toString().length() < 6) || (this.loginPwdEdit.getText().toString().length() > 18)) {
				ToastUtils.show(this, "密码必须大于等于六位且小于等于18位");
			} else {
				if (StringUtil.isAllEmpty(this.loginPwdAgainEdit.getText().toString())) {
					ToastUtils.show(this, "请再次输入密码");
				} else {
					if (!this.loginPwdEdit.getText().toString().equals(this.loginPwdAgainEdit.getText().toString())) {
						ToastUtils.show(this, "两次密码输入不一致");
					} else {
						flag = true;
					}
				}
			}
		}
		return flag;
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context; no extras are passed, so
	 * pwdType ends up null.
	 */
	public static void startActivity(final Context context) {
		final Intent intent = new Intent();
		intent.setClass(context, ModifyLoginPwdActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@SuppressLint("NewApi")
	public static void startActivity(final Activity activity, String loginPwd, String changePwdType) {
		final Intent intent = new Intent();
		intent.setClass(activity, ModifyLoginPwdActivity.class);
		intent.putExtra("LOGIN_PWD", loginPwd);
		intent.putExtra("CHANGE_PWD_TYPE", changePwdType);
		activity.startActivity(intent);
		AnimationUtil.applyAnimation(activity, 1);
	}

	@SuppressLint("NewApi")
	public static void startActivityForResult(final Activity activity, int requestCode, String loginPwd, String changePwdType) {
		final Intent intent = new Intent();
		intent.setClass(activity, ModifyLoginPwdActivity.class);
		intent.putExtra("LOGIN_PWD", loginPwd);
		intent.putExtra("CHANGE_PWD_TYPE", changePwdType);
		activity.startActivityForResult(intent, requestCode);
		AnimationUtil.applyAnimation(activity, 1);
	}

	/**
	 * Starts with no extras and no animation, so onResult takes the success-page branch.
	 */
	public static void startActivityForResult(Activity act, int requestCode) {
		final Intent intent = new Intent(act, ModifyLoginPwdActivity.class);
		act.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onResult(final BusResult result) {
		// The progress dialog is hidden before the success check, so it also closes on failure.
		// dealErrorResult deals with errors, and nothing below runs unless isSuccessed is true.
		WidgetUtil.hideProgressDlg(this.loadingDialog);
		HtfNetUtils.dealErrorResult(result, this);
		if (HtfNetUtils.isSuccessed(result)) {

			if("2".equals(pwdType)){
				// After a login-password reset, the account is left logged out while the
				// trade-password reset flag equals "y" (case-insensitive); otherwise it is marked
				// logged in.
				if("y".equalsIgnoreCase(AccountManager.getInstance().getAccount().getOperatorInfo().getIstradepwdreset())){ //交易密码已被重置
					AccountManager.getInstance().getAccount().setLogin(false);//未登陆状态
				}else{
					AccountManager.getInstance().getAccount().setLogin(true);//登陆状态
				}
				// Clears the login-password reset flag; commit stores it together with the login
				// state set above.
				AccountManager.getInstance().getAccount().getOperatorInfo().setIsloginpwdreset("n");
				AccountManager.getInstance().getAccount().commit();
				ToastUtils.show(this, "密码修改成功!");
				setResult(RESULT_OK);
			}else if("0".equals(pwdType)){

				// Uses the same login-state rule as "2", but sets isfirstlogin to "y" instead of
				// clearing the reset flag.
				if("y".equalsIgnoreCase(AccountManager.getInstance().getAccount().getOperatorInfo().getIstradepwdreset())){ //交易密码已被重置
					AccountManager.getInstance().getAccount().setLogin(false);//未登陆状态
				}else{
					AccountManager.getInstance().getAccount().setLogin(true);//登陆状态
				}
				AccountManager.getInstance().getAccount().getOperatorInfo().setIsfirstlogin("y");
				AccountManager.getInstance().getAccount().commit();
				ToastUtils.show(this, "密码修改成功!");
				setResult(RESULT_OK);
			}else {
				// Other types open the success screen with code 0 and never call setResult, so a
				// waiting caller gets Android's default RESULT_CANCELED.
				SuccessedActivity.startActivity(this, "恭喜您！登录密码设置成功。", 0);
			}

			// Every successful branch closes the screen; on failure the activity stays open so the
			// user can try again.
			finish();
		}
	}

}
