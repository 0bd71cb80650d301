package com.brilevan.common.utils.app;

import android.os.Build;

/**
 * 系统版本
 */
public class OSBuilderVerUtil {
	/**
	 * @return 系统 API 版本号 (Build.VERSION.SDK_INT)
	 */
	public static int version() {
		return Build.VERSION.SDK_INT;
	}
}
