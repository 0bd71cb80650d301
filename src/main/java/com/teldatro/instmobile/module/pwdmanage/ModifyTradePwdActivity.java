/*
 * Screen where the user types a new trade password twice; it checks the input locally and, after
 * the server answers, updates the stored account state. initActionBar copies the TRADE_PWD_TYPE
 * extra into pwdType, which sets the tip text and later chooses the success branch in onResult.
 * initView binds the views and hands the submit button and the visibility checkbox to listener
 * objects that hold this activity. onResult is the BusCallback entry point for the response.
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
 * 交易密码，忘记密码时，设置新密码
 */
public class ModifyTradePwdActivity extends BaseBackActionBarActivity implements BusCallback {

	public static final String TRADE_PWD_TYPE = "trade_pwd_type";

	EditText tradePwdEdit;

	EditText tradePwdAgainEdit;

	View submitBtn;

	CheckBox pwdVisibleCheck;

	TextView tipsLabel;

	private final long debounceIntervalMs = 2000L;
	private long lastActionTime = 0l;
	/**
	 * Starts as "", but initActionBar replaces it with the extra, which may be null. The
	 * comparisons use the literal's equals, so null simply falls to the default branch.
	 */
	String pwdType="";

	@Override
	public void initActionBar(final ActionBar actionBar) {
		super.initActionBar(actionBar);
		// Reads the literal key "TRADE_PWD_TYPE", the same key the launchers below write.
		pwdType = getIntent().getStringExtra("TRADE_PWD_TYPE");
		// Only "0" shows the tip saying the reset password was generated by the system; the title
		// is the same either way.
		if("0".equals(pwdType)){
			showActionBar("修改交易密码");
			tipsLabel.setText("由于重置密码是系统随机生成的,您需要重新修改交易密码后,才能进行理财操作!");
		}else {
			showActionBar("修改交易密码");
		}
	}

	@Override
	public void initView() {
		super.initView();
		// The layout must be inflated before the lookups below, or they return null.
		setContentView(R.layout.pm_reset_trade_pwd_activity);

		tradePwdEdit = (EditText) findViewById(R.id.pm_reset_trade_pwd_et);
		tradePwdAgainEdit = (EditText) findViewById(R.id.pm_reset_trade_pwd_again_et);
		submitBtn = findViewById(R.id.pm_reset_pwd_submit_btn);
		pwdVisibleCheck = (CheckBox) findViewById(R.id.pm_valid_trade_pwd_cb);
		tipsLabel = (TextView) findViewById(R.id.modify_tradepwd_tips_tv);
		pwdVisibleCheck.setOnCheckedChangeListener(new ModifyTradePwdCheckedListener(this));
		submitBtn.setOnClickListener(new ModifyTradePwdClickListener(this));

	}

	/**
	 * Checks in order, stopping at the first failure with one toast: first field non-empty, its
	 * length from 6 to 18 inclusive, second field non-empty, both fields equal. For example, a
	 * 19-character entry fails the length check even if the second field matches.
	 */
	final boolean isInputValid() {
		boolean flag = false;
		if (StringUtil.isAllEmpty(this.tradePwdEdit.getText().toString())) {
			ToastUtils.show(this, "请输入密码");
		} else {
			if ((this.tradePwdEdit.getText().toString().length() < 6) || (this.tradePwdEdit.getText().toString().length() > 18)) {
				ToastUtils.show(this, "密码必须大于等于六位且小于等于18位");
			} else {
				if (StringUtil.isAllEmpty(this.tradePwdAgainEdit.getText().toString())) {
					ToastUtils.show(this, "请再次输入密码");
				} else {
					if (!this.tradePwdEdit.getText().toString().equals(this.tradePwdAgainEdit.getText().toString())) {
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
	 * FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context; no type is passed, so a
	 * success goes to the success page.
	 */
	public static void startActivity(final Context context) {
		final Intent intent = new Intent();
		intent.setClass(context, ModifyTradePwdActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@SuppressLint("NewApi")
	public static void startActivity(final Activity activity, String tradePwd, String tradePwdType) {
		final Intent intent = new Intent();
		intent.setClass(activity, ModifyTradePwdActivity.class);
		intent.putExtra("TRADE_PWD", tradePwd);
		intent.putExtra("TRADE_PWD_TYPE", tradePwdType);
		activity.startActivity(intent);
		AnimationUtil.applyAnimation(activity, 1);
	}

	@SuppressLint("NewApi")
	public static void startActivityForResult(final Activity activity, String tradePwd, String tradePwdType, int requestCode) {
		final Intent intent = new Intent();
		intent.setClass(activity, ModifyTradePwdActivity.class);
		intent.putExtra("TRADE_PWD", tradePwd);
		intent.putExtra("TRADE_PWD_TYPE", tradePwdType);
		activity.startActivityForResult(intent, requestCode);
		AnimationUtil.applyAnimation(activity, 1);
	}

	public static void startActivityForResult(Activity act, int requestCode) {
		final Intent intent = new Intent(act, ModifyTradePwdActivity.class);
		act.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onResult(final BusResult result) {
		// The dialog is hidden first so it also closes on failure; the success steps below run
		// only when isSuccessed is true.
		WidgetUtil.hideProgressDlg(this.loadingDialog);
		HtfNetUtils.dealErrorResult(result, this);
		if (HtfNetUtils.isSuccessed(result)) {
			// "2" and "0" do the same thing: the account is marked logged in with no further
			// check, the trade-password reset flag is cleared, and both changes are stored by
			// commit.
			if ("2".equals(pwdType)){
				AccountManager.getInstance().getAccount().setLogin(true);
				AccountManager.getInstance().getAccount().getOperatorInfo().setIstradepwdreset("n");
				AccountManager.getInstance().getAccount().commit();
				ToastUtils.show(this, "密码修改成功!");
				setResult(RESULT_OK);
			}else if ("0".equals(pwdType)){
				AccountManager.getInstance().getAccount().setLogin(true);
				AccountManager.getInstance().getAccount().getOperatorInfo().setIstradepwdreset("n");
				AccountManager.getInstance().getAccount().commit();
				ToastUtils.show(this, "密码修改成功!");
				setResult(RESULT_OK);
			}else {
				// Other types open the success screen with code 1 and never call setResult.
				SuccessedActivity.startActivity(this, "恭喜您！交易密码设置成功。", 1);
			}

			// Closes only on success; after an error the user stays on the form.
			finish();
		}
	}

}
