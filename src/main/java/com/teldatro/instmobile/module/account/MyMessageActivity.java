/*
 * Shows the user's messages in a pull-to-refresh list, with item clicks handled by
 * MyMessageItemClickListener. initData shows a loading dialog and asks MessageManager for the
 * messages, with this activity as the callback. onResult hides the dialog and reports errors. On
 * success it either puts a new adapter over the returned list or shows the empty view. Three
 * static helpers launch the screen: from a plain context, from an activity with a transition
 * animation, or for a result.
 */
package com.teldatro.instmobile.module.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.view.AnimationUtil;
import com.brilevan.common.utils.view.WidgetUtil;
import com.brilevan.common.view.pulltorefresh.PullToRefreshListView;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.common.utils.ViewUtil;
import com.teldatro.instmobile.module.account.manager.MessageManager;
import com.teldatro.instmobile.module.account.model.MessageListModel;

/**
 * 我的消息
 */
public class MyMessageActivity extends BaseBackActionBarActivity implements BusCallback {

	PullToRefreshListView listView;
	/**
	 * Replaced on each successful non-empty result. After a later empty result it still holds the
	 * earlier adapter, even though the list itself no longer uses it.
	 */
	MyMessageAdapter adapter = null;

	@Override
	public void initActionBar(ActionBar bar) {
		super.initActionBar(bar);
		showActionBar("我的消息");
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		loadingDialog = WidgetUtil.showLoading(this);
		MessageManager.getInstance().getMessage(this);
	}

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.my_message_activity);
		listView = (PullToRefreshListView) findViewById(R.id.lv_my_message_list);
		listView.setOnItemClickListener(new MyMessageItemClickListener(this));
	}

	@Override
	public void onResult(BusResult busResult) {
		WidgetUtil.hideProgressDlg(loadingDialog);
		HtfNetUtils.dealErrorResult(busResult, this);
		// Success is judged here by a result code of exactly 1, read directly from the result.
		if (1 == busResult.getResult()) {
			MessageListModel model = (MessageListModel) busResult.getData();
			if (model.getMessagelist() == null || model.getMessagelist().isEmpty()) {
				// Clearing the adapter removes the rows from an earlier result before the empty
				// view is set.
				listView.setAdapter(null);
				listView.setEmptyView(ViewUtil.createEmptyView(this));
			} else {
				adapter = new MyMessageAdapter(this, model.getMessagelist());
				listView.setAdapter(adapter);
			}
		}
		listView.onRefreshComplete();
	}

	public static void startActivity(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, MyMessageActivity.class);
		// FLAG_ACTIVITY_NEW_TASK is required when the context is not an activity, such as a
		// service or application context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@SuppressLint("NewApi")
	public static void startActivity(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, MyMessageActivity.class);
		activity.startActivity(intent);
		AnimationUtil.applyAnimation(activity, 1);
	}

	/**
	 * The request code comes back to the caller's onActivityResult. No transition animation is
	 * applied on this path.
	 */
	public static void startActivityForResult(Activity activty, int requestCode) {
		Intent intent = new Intent(activty, MyMessageActivity.class);
		activty.startActivityForResult(intent, requestCode);
	}

}
