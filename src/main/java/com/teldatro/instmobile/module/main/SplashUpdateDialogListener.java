/*
 * Reacts to the three buttons of an update prompt on the splash screen. Confirm records an
 * UPDATE_VERSION event, marks the update as checked and opens the url with ACTION_VIEW; with
 * exitOnClick set, every button then ends the app, while otherwise cancel and back only set the
 * activity's updateChecked flag.
 */
package com.teldatro.instmobile.module.main;

import android.content.Intent;
import android.net.Uri;

import com.brilevan.common.utils.view.WidgetUtil;
import com.brilevan.component.statistics.StatsAgent;
import com.teldatro.instmobile.base.InstApplication;

/**
 * 更新对话框点击事件监听
 *
 */
class SplashUpdateDialogListener implements WidgetUtil.AlertDialogOnClickListener {

	final SplashActivity activity;
	final String url;
	final boolean	exitOnClick;

	SplashUpdateDialogListener(SplashActivity activity, String url,boolean exitOnClick) {
		this.activity = activity;
		this.url = url;
		this.exitOnClick=exitOnClick;
	}

	@Override
	public void onConfirmClick() {
		activity.updateChecked = true;
		Uri uri = Uri.parse(url);
		StatsAgent.onEvent(activity, "UPDATE_VERSION");

		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(intent);
		// Exit comes after startActivity, so the view request for the url has already been issued
		// when the app closes.
		if(exitOnClick){
			InstApplication.exitApp();	
		}
	}

	@Override
	public void onCancelClick() {
		if(exitOnClick){
			InstApplication.exitApp();
		}else{
			activity.updateChecked = true;
		}
	}

	@Override
	public boolean onBackClick() {
		if(exitOnClick){
			InstApplication.exitApp();
		}else{
			activity.updateChecked = true;
		}
		return true;
	}

}
