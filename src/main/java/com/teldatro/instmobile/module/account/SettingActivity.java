/*
 * Settings screen with rows for feedback, calling customer service, checking for updates and
 * about, plus a toggle for receiving messages. initView binds the rows to this activity's onClick
 * and hands the toggle to SettingNoticeCheckListener, then sets the toggle from the stored account
 * flag. onClick dispatches by view id to another screen, to the dialer or to UpdateManager.
 * onResult writes the accept-message flag back to the account and commits it, but only for
 * successful results with what codes 51 or 52.
 */
package com.teldatro.instmobile.module.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ToggleButton;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.view.AnimationUtil;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.common.utils.InputValidationUtil;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.account.manager.UpdateManager;

public class SettingActivity extends BaseBackActionBarActivity implements View.OnClickListener, BusCallback {

	View suggestRow;
	View phoneServiceRow;
	View checkUpdateRow;
	View aboutRow;
	ToggleButton msgToggle;

	@Override
	public void initActionBar(ActionBar bar) {
		super.initActionBar(bar);
		showActionBar("设置");
	}

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.setting_activity);
		suggestRow = findViewById(R.id.ai_sugguest_rl);
		phoneServiceRow = findViewById(R.id.ai_phone_service_rl);
		checkUpdateRow = findViewById(R.id.ai_check_update_rl);
		aboutRow = findViewById(R.id.ai_about_rl);
		msgToggle = (ToggleButton) findViewById(R.id.setting_msg_tb);
		suggestRow.setOnClickListener(this);
		phoneServiceRow.setOnClickListener(this);
		checkUpdateRow.setOnClickListener(this);
		aboutRow.setOnClickListener(this);
		// The listener is attached before setupActionBar sets the toggle, so if that call changes
		// the toggle's state, the listener is notified.
		msgToggle.setOnCheckedChangeListener(new SettingNoticeCheckListener(this));
		setupActionBar();
	}

	private void setupActionBar() {
		// Copies the stored accept-message flag onto the toggle; no action bar is touched in this
		// method.
		if (AccountManager.getInstance().getAccount().isAcceptMsg()) {
			msgToggle.setChecked(true);
		} else {
			msgToggle.setChecked(false);
		}
	}

	public static void startActivity(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, SettingActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@SuppressLint("NewApi")
	public static void startActivity(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, SettingActivity.class);
		activity.startActivity(intent);
		AnimationUtil.applyAnimation(activity, 1);
	}

	public static void startActivityForResult(Activity activty, int requestCode) {
		Intent intent = new Intent(activty, SettingActivity.class);
		activty.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ai_sugguest_rl:
			SugguestActivity.startActivity(this);
			break;
		case R.id.ai_phone_service_rl:
			callCustomerService();
			break;
		case R.id.ai_check_update_rl:
			UpdateManager.getInstance().checkUpdate(this);
			break;
		case R.id.ai_about_rl:
			AboutActivity.startActivity(this);
			break;
		default:
			break;
		}

	}

	private void callCustomerService() {
		String tel = getString(R.string.customer_service_tel);
		// The number from the string resource is normalised by InputValidationUtil before it is
		// turned into a tel: URI.
		tel = InputValidationUtil.getStandardPhoneNum(tel);
		// ACTION_DIAL opens the dialer with the number filled in and leaves the user to place the
		// call, so no call permission is needed.
		startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
	}

	@Override
	public void onResult(BusResult busResult) {
		HtfNetUtils.dealErrorResult(busResult, this);
		if (HtfNetUtils.isSuccessed(busResult)) {
			// Code 51 clears the flag and code 52 sets it, and each change is committed right
			// away. Any other code leaves the account unchanged.
			switch (busResult.what) {
			case 51:
				AccountManager.getInstance().getAccount().setAcceptMsg(false);
				AccountManager.getInstance().getAccount().commitAcceptMsg();
				break;
			case 52:
				AccountManager.getInstance().getAccount().setAcceptMsg(true);
				AccountManager.getInstance().getAccount().commitAcceptMsg();
				break;
			default:
				break;
			}
		}

	}

}
