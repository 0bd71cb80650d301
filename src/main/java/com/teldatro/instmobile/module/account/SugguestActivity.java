/*
 * Feedback screen with a text input and a submit button, whose click listener
 * SugguestClickListener receives this activity. When the result arrives, onResult reports any
 * error and hides the loading dialog. On success it shows a confirmation toast and closes the
 * screen.
 */
package com.teldatro.instmobile.module.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.view.AnimationUtil;
import com.brilevan.common.utils.view.ToastUtils;
import com.brilevan.common.utils.view.WidgetUtil;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.base.net.HtfNetUtils;

public class SugguestActivity extends BaseBackActionBarActivity implements BusCallback {

	View submitButton;
	TextView contentInput;

	@Override
	public void initActionBar(ActionBar bar) {
		super.initActionBar(bar);
		showActionBar("意见反馈");
	}

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.sugguest_activity);
		submitButton = findViewById(R.id.sugguest_submit_btn);
		contentInput = (TextView) findViewById(R.id.sugguest_content_et);
		submitButton.setOnClickListener(new SugguestClickListener(this));
	}

	@SuppressLint("NewApi")
	public static void startActivity(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, SugguestActivity.class);
		activity.startActivity(intent);
		AnimationUtil.applyAnimation(activity, 1);
	}

	@Override
	public void onResult(BusResult busResult) {
		HtfNetUtils.dealErrorResult(busResult, this);
		// The dialog lives in the inherited loadingDialog field and is never shown in this class.
		// It is hidden here whether or not the submit succeeded.
		WidgetUtil.hideProgressDlg(loadingDialog);
		if (HtfNetUtils.isSuccessed(busResult)) {
			ToastUtils.show(this, "意见反馈成功!");
			// Only a success closes the screen. On failure the screen stays open with the typed
			// text still in place.
			finish();
		}

	}
}
