/*
 * Reads and writes the first-launch flag in the "app_common" shared preferences. Reading returns
 * true until setFirstLaunch stores another value, so a fresh install reports a first launch.
 */
package com.brilevan.common.config;

import com.brilevan.common.utils.app.AppUtil;
import com.brilevan.common.utils.storage.SharedPreferencesUtil;

public class AppConfig {

	public static boolean getFirstLaunch() {
		return SharedPreferencesUtil.getBoolean(AppUtil.getAppContext(),AppConstant.SP_NAME_COMMON,  AppConstant.SP_KEY_FIRST_LAUNCH,
				true);
	}

	public static void setFirstLaunch(boolean isFirstLaunch) {
		 SharedPreferencesUtil.putBoolean(AppUtil.getAppContext(),AppConstant.SP_NAME_COMMON,  AppConstant.SP_KEY_FIRST_LAUNCH,
				isFirstLaunch);
	}

}
