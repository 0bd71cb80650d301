/*
 * Builds a User-Agent in the form package/version (Android release; model), e.g. app/2.1 (Android
 * 9; model).
 */
package com.brilevan.common.utils.net;

import android.content.Context;
import android.os.Build;

import com.brilevan.common.utils.app.AppUtil;

/**
 * 网络相关信息
 */
public class NetInfoUtils {
	/**
	 * HTTP User-Agent：包名/版本 (Android 系统版本; 机型)
	 */
	public static String getUAString(Context context) {
		return AppUtil.getPackageName(context) + "/" + AppUtil.getAppVersion(context)
				+ " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
	}
}
