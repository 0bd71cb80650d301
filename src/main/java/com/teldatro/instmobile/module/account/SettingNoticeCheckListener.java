/*
 * Turns push notices on or off on the server when the settings switch changes, sending the
 * device's JPush registration id and using the settings activity as the callback.
 */
package com.teldatro.instmobile.module.account;

import android.widget.CompoundButton;

import cn.jpush.android.api.JPushInterface;

import com.teldatro.instmobile.module.account.manager.MessageManager;

class SettingNoticeCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SettingActivity activity;

	SettingNoticeCheckListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The id is read again on every toggle, so both the open and the close request carry the
		// registration the device currently holds.
		String regId = JPushInterface.getRegistrationID(activity);
		if (isChecked) {
			MessageManager.getInstance().openNotice(regId, activity);
		} else {
			MessageManager.getInstance().closeNotice(regId, activity);
		}
	}

}
