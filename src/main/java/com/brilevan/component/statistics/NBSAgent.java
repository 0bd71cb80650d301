package com.brilevan.component.statistics;

import android.content.Context;

import com.brilevan.component.log.AFLog;

/**
 * Stand-in for the network performance statistics SDK, which this build does not have: it
 * measures and sends nothing and only records (logs) that it was started.
 */
public class NBSAgent {
	private static final String TAG = "NBSAgent";

	public static void initNBSAgent(Context context) {
		AFLog.i(TAG, "init: " + context.getPackageName());
	}
}
