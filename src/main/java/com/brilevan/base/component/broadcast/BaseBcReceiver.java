/*
 * Base broadcast receiver whose onReceive ignores every intent, so subclasses must override it to
 * react to broadcasts.
 */
package com.brilevan.base.component.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收者基类
 */
public class BaseBcReceiver extends BroadcastReceiver {
	public BaseBcReceiver() {
		super();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
