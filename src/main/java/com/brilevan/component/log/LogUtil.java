/*
 * Logging entry point for components that forwards debug and error messages to AFLog.
 */
package com.brilevan.component.log;

/**
 * 缓存等组件使用的日志入口，输出交给 AFLog
 */
public class LogUtil {
	public static void d(String tag, String msg) {
		AFLog.d(tag, msg);
	}

	public static void d(String tag, String msg, Throwable tr) {
		// AFLog.d takes no throwable, so the stack trace is appended to the message text after a
		// newline.
		AFLog.d(tag, msg + '\n' + android.util.Log.getStackTraceString(tr));
	}

	public static void e(String tag, String msg, Throwable tr) {
		AFLog.e(tag, msg, tr);
	}
}
