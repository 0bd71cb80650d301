/*
 * Singleton sink for exceptions the database cache swallows: handleException logs each non-null
 * throwable at error level, with the current thread's name, and ignores null.
 */
package com.brilevan.component.cache.database;

import android.util.Log;

/**
 * 数据库缓存中被吞掉的异常的统一出口，记录到日志
 */
public class DbCacheExceptionHandler {
	private static final String TAG = "DbCacheExceptionHandler";

	private static final DbCacheExceptionHandler sInstance = new DbCacheExceptionHandler();

	public static DbCacheExceptionHandler getInstance() {
		return sInstance;
	}

	public void handleException(Throwable t) {
		if (t != null) {
			Log.e(TAG, "db cache error in thread " + Thread.currentThread().getName(), t);
		}
	}
}
