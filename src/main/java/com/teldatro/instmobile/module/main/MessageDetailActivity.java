/*
 * Shows one message fetched by id. initData shows a loading dialog and asks MessageManager for the
 * detail, with this activity as callback. onResult hides the dialog, reports any failure and fills
 * title, date and content. startActivity puts the id extra and applies the transition animation.
 */
package com.teldatro.instmobile.module.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.TextView;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.view.AnimationUtil;
import com.brilevan.common.utils.view.WidgetUtil;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.module.account.manager.MessageManager;
import com.teldatro.instmobile.module.account.model.MesssageDetailModel;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseBackActionBarActivity implements BusCallback {

	/**
	 * The same key is used by startActivity when it writes and by initData when it reads.
	 */
	private static final String PARAM_MESSAGE_ID = "messageId";

	TextView titleTv;
	TextView dateTv;
	TextView contentTv;

	@Override
	public void initActionBar(ActionBar bar) {
		super.initActionBar(bar);
		showActionBar("消息详情");
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		loadingDialog = WidgetUtil.showLoading(this);
		// The id is null when the activity was started without the extra.
		MessageManager.getInstance().getMessageDetail(getIntent().getStringExtra(PARAM_MESSAGE_ID), this);
	}

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.message_detail_activity);
		titleTv = (TextView) findViewById(R.id.msg_detail_title_tv);
		dateTv = (TextView) findViewById(R.id.msg_detail_date_tv);
		contentTv = (TextView) findViewById(R.id.msg_detail_content_tv);
	}

	@Override
	public void onResult(BusResult busResult) {
		// The dialog is hidden for every outcome, success or failure.
		WidgetUtil.hideProgressDlg(loadingDialog);
		// On failure this shows a toast and, on a session timeout, logs out.
		HtfNetUtils.dealErrorResult(busResult, this);
		if (HtfNetUtils.isSuccessed(busResult)) {
			// On success the data is the model built by the request's parseResultResp.
			MesssageDetailModel model = (MesssageDetailModel) busResult.getData();
			titleTv.setText(model.getTitle());
			dateTv.setText(model.getPublishdate());
			contentTv.setText(model.getContent());
		}
	}

	@SuppressLint("NewApi")
	public static void startActivity(Activity activity, String messageId) {
		Intent intent = new Intent();
		intent.setClass(activity, MessageDetailActivity.class);
		intent.putExtra(PARAM_MESSAGE_ID, messageId);
		activity.startActivity(intent);
		// The animation is applied after startActivity.
		AnimationUtil.applyAnimation(activity, 1);
	}
}
