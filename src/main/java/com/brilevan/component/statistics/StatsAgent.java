package com.brilevan.component.statistics;

import android.content.Context;

import com.brilevan.component.log.AFLog;

/**
 * Stand-in for the statistics service SDK, which this build does not have: it sends nothing and
 * only records (logs) what it is given.
 */
public class StatsAgent {
	private static final String TAG = "StatsAgent";

	public static void initStatsAgent(Context context) {
		AFLog.i(TAG, "init: " + context.getPackageName());
	}

	public static void onResume(Context context) {
		AFLog.i(TAG, "onResume: " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		AFLog.i(TAG, "onPause: " + context.getClass().getName());
	}

	public static void onEvent(Context context, String eventId) {
		AFLog.i(TAG, "onEvent: " + eventId + " from " + context.getClass().getName());
	}
}
