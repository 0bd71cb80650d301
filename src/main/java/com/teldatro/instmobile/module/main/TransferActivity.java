/*
 * Routes the user from launch to the main screen by opening each step with startActivityForResult
 * and choosing the next one in onActivityResult. A first launch shows the guide; otherwise
 * checkLogin sends a logged-in user to the gesture-password step and anyone else to login. After
 * login, admin accounts go on to checkLogin, while other accounts are first taken through
 * login-password and trade-password resets, each of which clears and commits the account's login
 * flag. Only startMainActivity finishes this activity, so it stays beneath every step and receives
 * each result.
 */
package com.teldatro.instmobile.module.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.brilevan.base.component.activity.BaseActivity;
import com.brilevan.common.utils.text.StringUtil;
import com.brilevan.component.log.AFLog;
import com.brilevan.component.statistics.StatsAgent;
import com.teldatro.instmobile.common.config.InstAppConfig;
import com.teldatro.instmobile.common.model.RoleTypeEnum;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.account.manager.GPLoginManager;
import com.teldatro.instmobile.module.guide.GuideActivity;
import com.teldatro.instmobile.module.login.LoginActivity;
import com.teldatro.instmobile.module.login.SetGraphicPasswordActivity;
import com.teldatro.instmobile.module.pwdmanage.SetTradeActivity;
import com.teldatro.instmobile.module.pwdmanage.ValidLoginPwdActivity;
import com.teldatro.instmobile.module.pwdmanage.ValidTradePwdActivity;

/**
 * 中转界面
 */
public class TransferActivity extends BaseActivity {

	private String tag = TransferActivity.class.toString();

	/**
	 * Stays false when reading the config throws, so a failed read is treated like a later launch.
	 */
	private boolean firstLaunch = false;

	/**
	 * Request codes handed to the child screens and matched in onActivityResult; they must stay
	 * distinct so each result reaches its own case.
	 */
	public static final int REQ_GUID_ACTIVITY = 1000;
	public static final int REQ_LOGIN_ACTIVITY = 1001;
	public static final int REQ_GPLOGIN_SETTING_ACTIVITY = 1002;
	public static final int REQ_GPLOGIN_VALID_LOGIN = 1003;
	public static final int REQ_INITPWD_LOGIN = 1004;
	public static final int REQ_FIRST_LOGIN = 1005;
	public static final int REQ_SET_TRADEPWD = 1006;
	public static final int REQ_RESET_TRADPWD = 1007;
	public static final int REQ_RESET_LOGINPWD = 1008;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, hence before
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		try {
			firstLaunch = InstAppConfig.getFirstLaunch();
			// Cleared right after reading, so the guide and the INSTALL_COUNT event happen on the
			// first launch only.
			InstAppConfig.setFirstLaunch(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (firstLaunch) {
			StatsAgent.onEvent(this, "INSTALL_COUNT");
			startGuideActivity();
		} else {
			checkLogin();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQ_GUID_ACTIVITY:
			checkLogin();
			break;
		case REQ_LOGIN_ACTIVITY:
			if (Activity.RESULT_OK == resultCode) {
				String rolecode = AccountManager.getInstance().getAccount()
						.getOperatorInfo().getRolecode();
				// 主账户登录
				if (RoleTypeEnum.ADMIN.getCode().equals(rolecode)) {
					checkLogin();
				} else {
					// 子账户，检查密码重置状态
					checkPasswordReset();
				}
			} else {
				AFLog.e(tag, "~~~~~~启动错误(REQ_LOGIN_ACTIVITY)~~~~~~");
				// A cancelled or failed login reopens the login screen, so the user cannot get
				// past this point without a successful login.
				startLoginActivity();
			}

			break;
		case REQ_GPLOGIN_SETTING_ACTIVITY:
			if (Activity.RESULT_OK == resultCode) {
				// With a gesture password now stored, startGpLoginActivity no longer takes the
				// settings branch and opens the main screen.
				startGpLoginActivity();
			} else {
				startLoginActivity();
				AFLog.e(tag, "~~~~~手势密码设置失败(REQ_GPLOGIN_SETTING_ACTIVITY)~~~~~~");
			}
			break;
		case REQ_GPLOGIN_VALID_LOGIN:
			if (Activity.RESULT_OK == resultCode) {
				startMainActivity();
			} else {
				checkLogin();
			}
			break;
		case REQ_FIRST_LOGIN:
			if (Activity.RESULT_OK == resultCode) {
				// A successful first-login password change leads straight to setting the trade
				// password; a cancel sends the user back to login.
				SetTradeActivity.startActivityForResult(this, REQ_SET_TRADEPWD);
			} else {
				startLoginActivity();
			}
			break;
		case REQ_SET_TRADEPWD:
			if (Activity.RESULT_OK == resultCode) {
				checkLogin();
			} else {
				startLoginActivity();
			}
			break;
		case REQ_RESET_TRADPWD:
			// The result code is ignored here: whatever the reset screen returns, checkLogin picks
			// the next screen.
			checkLogin();
			break;
		case REQ_RESET_LOGINPWD:
			String rolecode_resetpwd = AccountManager.getInstance().getAccount()
					.getOperatorInfo().getRolecode();
			// After a login-password reset, a non-admin whose trade password is also flagged goes
			// on to that reset; the break skips the checkLogin below, which admins and unflagged
			// accounts reach.
			if (!RoleTypeEnum.ADMIN.getCode().equals(rolecode_resetpwd)) {
				if ("y".equalsIgnoreCase(AccountManager.getInstance()
						.getAccount().getOperatorInfo().getIstradepwdreset())) {
					resetTradePassword();
					break;
				}
			}

			checkLogin();
			break;
		default:
			break;
		}
	}

	private void checkPasswordReset() {
		// The flags are tested in this order and only the first match acts, e.g. an account with
		// both isloginpwdreset and istradepwdreset set to "y" does the login reset first and
		// reaches the trade reset later through the REQ_RESET_LOGINPWD result.
		if ("n".equalsIgnoreCase(AccountManager.getInstance().getAccount()
				.getOperatorInfo().getIsfirstlogin())) {
			StatsAgent.onEvent(this, "RESET_LOGIN_PWD");
			// 首次登录，需要重置密码
			AccountManager.getInstance().getAccount().setLogin(false);
			AccountManager.getInstance().getAccount().commit();
			ValidLoginPwdActivity.startActivityForResult(this, REQ_FIRST_LOGIN,
					"0");
		} else if ("y".equalsIgnoreCase(AccountManager.getInstance()
				.getAccount().getOperatorInfo().getIsloginpwdreset())) {
			StatsAgent.onEvent(this, "RESET_LOGIN_PWD");
			AccountManager.getInstance().getAccount().setLogin(false);
			AccountManager.getInstance().getAccount().commit();
			ValidLoginPwdActivity.startActivityForResult(this,
					REQ_RESET_LOGINPWD, "2");

			// 检查交易密码
		} else if ("y".equalsIgnoreCase(AccountManager.getInstance()
				.getAccount().getOperatorInfo().getIstradepwdreset())) {
			resetTradePassword();
		} else {
			checkLogin();
		}
	}

	private void resetTradePassword() {
		StatsAgent.onEvent(this, "RESET_TRADE_PWD");
		// 交易密码重置
		AccountManager.getInstance().getAccount().setLogin(false);
		AccountManager.getInstance().getAccount().commit();
		ValidTradePwdActivity.startActivityForResult(this,
				REQ_RESET_TRADPWD, "2");
	}

	/**
	 * 已登录时跳转手势密码流程，否则跳转登录界面
	 */
	protected void checkLogin() {
		if (AccountManager.getInstance().isLogin()) {
			startGpLoginActivity();
		} else {
			startLoginActivity();
		}
	}

	/**
	 * 跳转引导界面
	 */
	protected void startGuideActivity() {
		GuideActivity.startActivityForResult(this, REQ_GUID_ACTIVITY);
	}

	/**
	 * 跳转登录界面
	 */
	protected void startLoginActivity() {
		LoginActivity.startActivityForResult(this, REQ_LOGIN_ACTIVITY);
	}

	/**
	 * 跳转到主界面
	 */
	protected void startMainActivity() {
		MainActivity.startActivity(this);
		// finish removes this routing screen, so going back from the main screen does not return
		// to it.
		finish();
	}

	/**
	 * 跳转手势密码设置界面
	 */
	protected void startGpLoginSettingActivity() {
		SetGraphicPasswordActivity.startActivityForResult(this,
				0,
				REQ_GPLOGIN_SETTING_ACTIVITY);
	}

	/**
	 * 手势密码已开启但未设置时跳转设置界面，否则进入主界面
	 */
	protected void startGpLoginActivity() {
		// Both conditions must hold for the settings screen; e.g. the feature on with a password
		// already stored, or the feature off, opens the main screen, and after settings succeed
		// the REQ_GPLOGIN_SETTING_ACTIVITY result brings control back here.
		if (StringUtil.isAllEmpty(GPLoginManager.getInstance().getGpPwd(this))
				&& GPLoginManager.getInstance().isGploginOn(this)
				) {
			startGpLoginSettingActivity();
		} else {
			startMainActivity();
		}
	}
}
