/*
 * Screen where the user picks a trade password. The next button validates two entries, shows a
 * loading dialog and sends the password through PwdManager.setTradePwd with this activity as
 * callback. onResult then closes the dialog and, on success, marks the account logged in, sets
 * isfirstlogin to "y", commits, returns RESULT_OK and finishes.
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
import com.teldatro.instmobile.module.pwdmanage.manage.PwdManager;

/**
 * 交易密码，忘记密码时，输入新密码
 */
public class SetTradeActivity extends BaseBackActionBarActivity implements View.OnClickListener, BusCallback {

	View nextBtn;

	EditText tradePwdEdit;

	EditText tradePwdAgainEdit;

	private CheckBox pwdVisibleCheck;

	@Override
	public void initActionBar(ActionBar actionBar) {
		super.initActionBar(actionBar);
		showActionBar("设置交易密码");
	}

	@Override
	public void initView() {
		super.initView();
		// The layout must be inflated before the lookups below, or they return null.
		setContentView(R.layout.register_realname_step1);
		nextBtn = findViewById(R.id.next_btn);
		tradePwdEdit = (EditText) findViewById(R.id.pm_reset_trade_pwd_et);
		tradePwdAgainEdit = (EditText) findViewById(R.id.pm_reset_trade_pwd_again_et);
		pwdVisibleCheck = (CheckBox) findViewById(R.id.pm_valid_trade_pwd_cb);
		nextBtn.setOnClickListener(this);
		// The listener receives this activity, the same pattern as the other password screens.
		pwdVisibleCheck.setOnCheckedChangeListener(new SetTradeCheckedListener(this));
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context.
	 */
	public static void startActivity(final Context context) {
		final Intent intent = new Intent();
		intent.setClass(context, SetTradeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@SuppressLint("NewApi")
	public static void startActivity(final Activity activity) {
		final Intent intent = new Intent();
		intent.setClass(activity, SetTradeActivity.class);
		activity.startActivity(intent);
		AnimationUtil.applyAnimation(activity, 1);
	}

	public static void startActivityForResult(Activity act, int requestCode) {
		final Intent intent = new Intent(act, SetTradeActivity.class);
		act.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onClick(View v) {
		// next_btn is the only id handled; other views do nothing.
		switch (v.getId()) {
		case R.id.next_btn:
			setupActionBar();
			break;
		}
	}

	/**
	 * Sends the request only if validation passes. The dialog goes into the inherited
	 * loadingDialog field so onResult can hide it.
	 */
	private void setupActionBar() {
		if (validateInput()) {
			loadingDialog = WidgetUtil.showLoading(this);
			PwdManager.getInstance().setTradePwd(tradePwdEdit.getText().toString() , this);
		}
	}

	/**
	 * Stops at the first failure with one toast: first field non-empty, its length from 6 to 18
	 * inclusive, second field non-empty, both fields equal. For example, "123456" and "123457"
	 * pass every check except the last one.
	 */
	private boolean validateInput() {
		boolean flag = false;
		if (StringUtil.isAllEmpty(tradePwdEdit.getText().toString())) {
			ToastUtils.show(this, "请输入交易密码");
		} else {
			if ((tradePwdEdit.getText().toString().length() < 6) || tradePwdEdit.getText().toString().length() > 18) {
				ToastUtils.show(this, "密码必须大于等于六位且小于等于18位");
			} else {
				if (StringUtil.isAllEmpty(tradePwdAgainEdit.getText().toString())) {
					ToastUtils.show(this, "请再次输入交易密码");
				} else {
					if (!tradePwdEdit.getText().toString().equals(tradePwdAgainEdit.getText().toString())) {
						ToastUtils.show(this, "两次密码输入不一致");
					} else {
						flag = true;
					}
				}
			}
		}
		return flag;
	}

	@Override
	public void onResult(BusResult result) {
		// Errors are handled and the dialog hidden whatever the outcome; on failure the screen
		// stays open with its input intact.
		HtfNetUtils.dealErrorResult(result, this);
		WidgetUtil.hideProgressDlg(loadingDialog);
		if (HtfNetUtils.isSuccessed(result)) {
			ToastUtils.show(this, "交易密码设置成功!");
			// Login state and the first-login flag are set together and stored by a single commit
			// before the result is returned.
			AccountManager.getInstance().getAccount().setLogin(true);
			AccountManager.getInstance().getAccount().getOperatorInfo().setIsfirstlogin("y");
			AccountManager.getInstance().getAccount().commit();
			setResult(RESULT_OK);
			finish();
		}
	}

}
