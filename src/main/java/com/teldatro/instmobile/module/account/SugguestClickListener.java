/*
 * Submits the feedback text typed on the suggestion screen: input judged empty gets a toast, and
 * anything else shows a loading dialog and sends the text to the server.
 */
package com.teldatro.instmobile.module.account;

import android.view.View;

import com.brilevan.common.utils.text.StringUtil;
import com.brilevan.common.utils.view.ToastUtils;
import com.brilevan.common.utils.view.WidgetUtil;
import com.teldatro.instmobile.module.account.manager.MessageManager;

class SugguestClickListener implements View.OnClickListener {
	final SugguestActivity activity;

	SugguestClickListener(SugguestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// The check runs before any dialog appears, so input that StringUtil.isAllEmpty rejects
		// produces only the toast and no request.
		if (StringUtil.isAllEmpty(activity.contentInput.getText().toString())) {
			ToastUtils.show(activity, "请输入反馈内容");
		} else {
			// Stored in the activity's field rather than a local, so code outside this listener
			// can reach the dialog later.
			activity.loadingDialog = WidgetUtil.showLoading(activity, "提交中...");
			MessageManager.getInstance().sugguest(
					activity.contentInput.getText().toString(), activity);
		}
	}

}
