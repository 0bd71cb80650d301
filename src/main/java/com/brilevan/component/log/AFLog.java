/*
 * Thin static wrappers over android.util.Log at verbose, debug, info and error levels, plus an
 * error variant that takes only a throwable.
 */
package com.brilevan.component.log;

import android.util.Log;

/**
 * 框架日志输出，统一经过 android.util.Log
 */
public class AFLog {
	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}

	/**
	 * 只有异常时，以异常类名为 tag 输出堆栈
	 */
	public static void e(Throwable tr) {
		// String.valueOf turns a null exception message into the text "null", so a message string
		// is always passed.
		Log.e(tr.getClass().getSimpleName(), String.valueOf(tr.getMessage()), tr);
	}
}
