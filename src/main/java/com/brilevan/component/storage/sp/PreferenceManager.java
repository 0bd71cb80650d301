/*
 * Opens a named, private SharedPreferences file through the application context, so the file
 * returned is the same whichever context is passed.
 */
package com.brilevan.component.storage.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 管理：全局（不分账户）的配置文件
 */
public class PreferenceManager {
	/**
	 * 获取应用级的 name 配置文件
	 */
	public static SharedPreferences getGlobalPreference(Context context, String name) {
		return context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
	}
}
