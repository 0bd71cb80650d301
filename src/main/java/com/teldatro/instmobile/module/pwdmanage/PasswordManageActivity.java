/*
 * Password hub. Its rows start the forgot and change flows for the login and trade passwords, and
 * a toggle turns gesture-password login on or off. Gesture state is kept by GPLoginManager:
 * initView reads it to set the toggle, to show or hide the gesture row, and to label that row
 * "set" or "modify" depending on whether a gesture pattern is stored. The toggle listener calls
 * applyGesturePwdState, and onClick routes row taps by view id. A successful BusResult also
 * switches gesture login off.
 */
package com.teldatro.instmobile.module.pwdmanage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.text.StringUtil;
import com.brilevan.common.utils.view.AnimationUtil;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.common.utils.DialogUtil;
import com.teldatro.instmobile.module.account.manager.GPLoginManager;
import com.teldatro.instmobile.module.login.SetGraphicPasswordActivity;

public class PasswordManageActivity extends BaseBackActionBarActivity implements View.OnClickListener, BusCallback {

	View loginPwdFindRow;

	View loginPwdChangeRow;

	View tradePwdFindRow;

	View tradePwdChangeRow;

	ToggleButton gesturePwdSwitch;

	View gesturePwdRow;

	TextView gesturePwdLabel;

	final int initialMode = 1;

	@Override
	public void initActionBar(ActionBar actionBar) {
		super.initActionBar(actionBar);
		showActionBar("密码管理");
	}

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.pwd_mg_activity);

		loginPwdFindRow = findViewById(R.id.pm_find_login_pwd_rl);
		loginPwdChangeRow = findViewById(R.id.pm_change_login_pwd_rl);
		tradePwdFindRow = findViewById(R.id.pm_find_trade_pwd_rl);
		tradePwdChangeRow = findViewById(R.id.pm_change_trade_pwd_rl);
		gesturePwdRow = findViewById(R.id.pm_set_gp_pwd_rl);
		gesturePwdLabel = (TextView) findViewById(R.id.pm_set_gppwd_txt_tv);
		gesturePwdSwitch = (ToggleButton) findViewById(R.id.security_pg_btn);
		// The toggle is set from the stored state before its listener is attached below, so
		// restoring it here does not enable or disable anything.
		if (GPLoginManager.getInstance().isGploginOn(this)) {
			gesturePwdSwitch.setChecked(true);
			gesturePwdRow.setVisibility(View.VISIBLE);
			if (StringUtil.isAllEmpty(GPLoginManager.getInstance().getGpPwd(this))) {
				gesturePwdLabel.setText("设置手势密码");
			} else {
				gesturePwdLabel.setText("修改手势密码");
			}
		} else {
			gesturePwdRow.setVisibility(View.GONE);
			gesturePwdSwitch.setChecked(false);
		}
		// Attached only after the initial setChecked, so later checks come only from the user.
		gesturePwdSwitch.setOnCheckedChangeListener(new PasswordManageCheckedListener(this));

		gesturePwdRow.setOnClickListener(this);
		loginPwdFindRow.setOnClickListener(this);
		tradePwdFindRow.setOnClickListener(this);
		loginPwdChangeRow.setOnClickListener(this);
		tradePwdChangeRow.setOnClickListener(this);
	}

	/**
	 * Entry point for the toggle listener: true turns gesture login on, false turns it off.
	 */
	final void applyGesturePwdState(boolean isChecked) {
		if (isChecked) {
			setupActionBar();
		} else {
			disableGesturePwd();
		}
	}

	/**
	 * Turning on refreshes the label, shows the row and sets the on flag. No pattern is recorded
	 * here; the user does that through the row.
	 */
	private void setupActionBar() {
		if (StringUtil.isAllEmpty(GPLoginManager.getInstance().getGpPwd(this))) {
			gesturePwdLabel.setText("设置手势密码");
		} else {
			gesturePwdLabel.setText("修改手势密码");
		}
		gesturePwdRow.setVisibility(View.VISIBLE);
		GPLoginManager.getInstance().setGpLoginOn(this);
	}

	/**
	 * Turning off clears both the flag and the stored pattern, so turning it on again later shows
	 * the "set" label.
	 */
	private void disableGesturePwd() {
		GPLoginManager.getInstance().setGpLoginOff(this);
		GPLoginManager.getInstance().clearGpPwd(this);
		gesturePwdRow.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Routes taps by view id; the gesture row is only reachable while it is visible, that is,
		// while gesture login is on.
		switch (v.getId()) {
		case R.id.pm_find_login_pwd_rl:// 忘记登录密码
			openForgotLoginPwdPage();
			break;

		case R.id.pm_change_login_pwd_rl:// 修改登录密码
			ValidLoginPwdActivity.startActivity(this);
			break;

		case R.id.pm_find_trade_pwd_rl:// 忘记交易密码
			showTradePwdResetDialog();
			break;

		case R.id.pm_change_trade_pwd_rl:// 修改交易密码
			ValidTradePwdActivity.startActivity(this);
			break;

		case R.id.pm_set_gp_pwd_rl:// 设置手势密码
			gotoGesturePwdSetting();
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the page through an ACTION_VIEW intent; Android throws ActivityNotFoundException if no
	 * app on the device handles it.
	 */
	private void openForgotLoginPwdPage() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri = Uri.parse("http://py.company.example");
		intent.setData(uri);
		startActivity(intent);
	}

	/**
	 * Only shows an information dialog with contact instructions; no request is sent.
	 */
	private void showTradePwdResetDialog() {
		DialogUtil.showMessageDialog("交易密码重置需致电客服(400-000-0000)或客户经理,审核后我们将会短信发送到您的手机上。", "我知道了", this);
	}

	/**
	 * Mode 1 when no pattern is stored and 2 when one exists, matching the label chosen in
	 * initView.
	 */
	private void gotoGesturePwdSetting() {
		if (StringUtil.isAllEmpty(GPLoginManager.getInstance().getGpPwd(this))) {
			SetGraphicPasswordActivity.startActivity(this, 1);
		} else {
			SetGraphicPasswordActivity.startActivity(this, 2);
		}
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK allows launching from a non-activity context.
	 */
	public static void startActivity(final Context context) {
		final Intent intent = new Intent();
		intent.setClass(context, PasswordManageActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@SuppressLint("NewApi")
	public static void startActivity(final Activity activity) {
		final Intent intent = new Intent();
		intent.setClass(activity, PasswordManageActivity.class);
		activity.startActivity(intent);
		AnimationUtil.applyAnimation(activity, 1);
	}

	public static void startActivityForResult(Activity act, int requestCode) {
		final Intent intent = new Intent(act, PasswordManageActivity.class);
		act.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResult(BusResult result) {
		// A successful result runs the same switch-off as the toggle: flag off, pattern cleared,
		// row hidden.
		if (HtfNetUtils.isSuccessed(result)) {
			disableGesturePwd();
		}
	}

}
