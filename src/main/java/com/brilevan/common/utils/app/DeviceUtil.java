/*
 * Reads screen height from system Resources, so no Context is needed; the value follows the
 * current orientation.
 */
package com.brilevan.common.utils.app;

import android.content.res.Resources;

/**
 * 设备信息
 */
public class DeviceUtil {
	/**
	 * @return 屏幕高度（像素）
	 */
	public static int getScreenHeight() {
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}
}
