/*
 * Stores and reads string values in the shared-preferences store named by
 * InstAppConsts.SP_INST_CACHE, using the application context from AppUtil, so every caller shares
 * one key space.
 */
package com.teldatro.instmobile.common.config;

import com.brilevan.common.config.AppConfig;
import com.brilevan.common.utils.app.AppUtil;
import com.brilevan.common.utils.storage.SharedPreferencesUtil;

/**
 * App配置入口文件
 */
public class InstAppConfig extends AppConfig {
	
	public static void putInstCache(String key, String value) { 
		SharedPreferencesUtil.putString(AppUtil.getAppContext(), InstAppConsts.SP_INST_CACHE, key, value);	
	}
	
	public static String getInstCache(String key) { 
		String flag = SharedPreferencesUtil.getString(AppUtil.getAppContext(), InstAppConsts.SP_INST_CACHE, key);
		return flag;
	}
	
}
