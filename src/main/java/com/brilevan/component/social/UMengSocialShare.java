package com.brilevan.component.social;

import android.content.Context;
import android.content.Intent;

import com.brilevan.common.config.CommonConfig;
import com.brilevan.common.config.ShareConfig;
import com.brilevan.component.log.AFLog;

/**
 * Stand-in for the social sharing service SDK, which this build does not have: it shares and
 * authorizes nothing and only records (logs) what it is given.
 */
public class UMengSocialShare {
	private static final String TAG = "UMengSocialShare";
	private static UMengSocialShare instance = null;

	public static UMengSocialShare getInstance() {
		if (instance == null) {
			synchronized (UMengSocialShare.class) {
				if (instance == null) {
					instance = new UMengSocialShare();
				}
			}
		}
		return instance;
	}

	/**
	 * 记录 config.ini 中的分享配置
	 */
	public void init(Context context) {
		AFLog.i(TAG, "init: appkey=" + CommonConfig.getInstance().getUmengAppKey()
				+ " weixin=" + ShareConfig.getInstance().getWeiXinAppId()
				+ " qq=" + ShareConfig.getInstance().getQqAppId()
				+ " sina=" + ShareConfig.getInstance().getSinaAppId());
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		AFLog.i(TAG, "authorizeCallBack: requestCode=" + requestCode + " resultCode=" + resultCode);
	}
}
