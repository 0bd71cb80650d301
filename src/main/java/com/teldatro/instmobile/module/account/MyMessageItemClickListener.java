/*
 * Opens the detail screen for a tapped message by reading the message from the activity's adapter
 * and passing its message id to MessageDetailActivity.
 */
package com.teldatro.instmobile.module.account;

import android.view.View;
import android.widget.AdapterView;

import com.teldatro.instmobile.module.main.MessageDetailActivity;

class MyMessageItemClickListener implements AdapterView.OnItemClickListener {
	final MyMessageActivity activity;
	MyMessageItemClickListener(MyMessageActivity activity){
		this.activity=activity;
	}
	/**
	 * For example, a tap on the first message row arrives as position 1 and reads adapter item 0.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 列表带有下拉刷新头部，位置需减一
		MessageDetailActivity.startActivity(activity,
				activity.adapter.getItem(position - 1).getMessageid());
		
	}

}
