/*
 * Starts and stops the configuration singletons in one place. init initializes ShareConfig and
 * then CommonConfig with the given context. destory releases both, and also the NetConfig held by
 * the application.
 */
package com.brilevan.common.config;

import android.content.Context;

import com.brilevan.base.app.BaseApplication;
import com.brilevan.base.module.BaseManager;

/**
 * 配置文件管理
 *
 */
public class ConfigManager extends BaseManager {
	private static volatile ConfigManager instance = null;

	public static ConfigManager getInstance() {
		if (instance == null) {
			synchronized (ConfigManager.class) {
				if (instance == null) {
					instance = new ConfigManager();
				}
			}
		}
		return instance;
	}

	@Override
	public void init(Context context) {

		ShareConfig.getInstance().init(context);
		CommonConfig.getInstance().init(context);
	}

	@Override
	public void destory() {
		ShareConfig.getInstance().destory();
		CommonConfig.getInstance().destory();
		BaseApplication.getInstance().getNetConfig().destory();
	}

}
