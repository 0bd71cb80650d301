package com.teldatro.instmobile.common.utils;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

/**
 * 振动提示工具类
 */
public class TipHelper {

	/**
	 * 按节奏振动
	 * @param activity 当前界面
	 * @param pattern 停、振交替的毫秒数
	 * @param isRepeat 是否循环振动
	 */
	public static void Vibrate(Activity activity, long[] pattern, boolean isRepeat) {
		Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
		vibrator.vibrate(pattern, isRepeat ? 1 : -1);
	}
}
