/*
 * Handles dismissal of a splash-screen dialog: built with exitOnDismiss it quits the app through
 * InstApplication.exitApp, otherwise it only sets the owning SplashActivity's updateChecked flag.
 */
package com.teldatro.instmobile.module.main;

import android.content.DialogInterface;

import com.teldatro.instmobile.base.InstApplication;

class SplashDismissListener implements DialogInterface.OnDismissListener {

	final SplashActivity activity;
	final boolean exitOnDismiss;

	SplashDismissListener(SplashActivity activity,boolean exitOnDismiss) {
		this.activity = activity;
		this.exitOnDismiss=exitOnDismiss;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (exitOnDismiss) {
			InstApplication.exitApp();
		} else {
			activity.updateChecked = true;
		}
	}

}
