/*
 * Handles gesture-password login for the account that is currently loaded. Every storage call goes
 * through LockStorageUtil, keyed by the mobile number read from AccountManager's account.
 * isShowPgLogin decides when the gesture screen is due, and both check methods open
 * GpLoginActivity only for a logged-in user when it is due. loginGp, setGpOpen and setGpClose post
 * server requests, while init and destory do nothing.
 */
package com.teldatro.instmobile.module.account.manager;

import android.app.Activity;
import android.content.Context;

import com.brilevan.base.module.BusCallback;
import com.brilevan.common.utils.text.StringUtil;
import com.brilevan.common.view.lock.LockStorageUtil;
import com.teldatro.instmobile.base.manager.HtfManager;
import com.teldatro.instmobile.base.net.HtfReqListener;
import com.teldatro.instmobile.module.account.req.GPLoginReq;
import com.teldatro.instmobile.module.account.req.GPSettingReq;
import com.teldatro.instmobile.module.login.GpLoginActivity;

public class GPLoginManager extends HtfManager {

	private static volatile GPLoginManager instance = null;

	public static GPLoginManager getInstance() {
		if (instance == null) {
			synchronized (GPLoginManager.class) {
				if (instance == null) {
					instance = new GPLoginManager();
				}
			}
		}
		return instance;
	}

	@Override
	public void init(Context context) {

	}

	@Override
	public void destory() {

	}

	public boolean isShowPgLogin(Context context) {
		// Due only when all three hold: the stored background time is greater than getGpLoginTime,
		// gesture login is on for this number, and a gesture password is saved for it.
		return LockStorageUtil.getAppInBackgroundTime(context) > LockStorageUtil.getGpLoginTime(context)
				&& LockStorageUtil.isGploginOn(context, AccountManager.getInstance().getAccount().getMobileNo())
				&& !StringUtil.isAllEmpty(LockStorageUtil.getGpPwd(context, AccountManager.getInstance().getAccount().getMobileNo()));
	}

	/**
	 * 验证GP登录
	 * 
	 * @param activity
	 */
	public void checkGpLoginToMain(Activity activity) {
		if (AccountManager.getInstance().isLogin() && isShowPgLogin(activity)) {
			GpLoginActivity.startActivity(activity);
		}
	}

	/**
	 * 验证GP登录
	 * 
	 * @param activity
	 */
	public void checkGpLoginTagPage(Activity activity) {
		if (AccountManager.getInstance().isLogin() && isShowPgLogin(activity)) {
			// Same conditions as checkGpLoginToMain; the only difference is that it passes 1 to
			// GpLoginActivity.startActivity.
			GpLoginActivity.startActivity(activity, 1);
		}
	}

	/**
	 * 手势登录开
	 * 
	 * @param ctx
	 */
	public void setGpLoginOn(Context ctx) {
		LockStorageUtil.setGpLoginOn(ctx, AccountManager.getInstance().getAccount().getMobileNo());
	}

	/**
	 * 手势登录关
	 * 
	 * @param ctx
	 */
	public void setGpLoginOff(Context ctx) {
		LockStorageUtil.setGpLoginOff(ctx, AccountManager.getInstance().getAccount().getMobileNo());
	}

	/**
	 * 判断手势登录是否开
	 * 
	 * @param ctx
	 * @return true 开 false 关
	 */
	public boolean isGploginOn(Context ctx) {
		return LockStorageUtil.isGploginOn(ctx, AccountManager.getInstance().getAccount().getMobileNo());
	}

	/**
	 * 获取手势密码
	 * 
	 * @param ctx
	 */
	public String getGpPwd(Context ctx) {
		// Starts as an empty string, so an exception from the storage or account lookup yields "",
		// which AccountManager.init treats as having no gesture password.
		String pwd = "";
		try {
			pwd = LockStorageUtil.getGpPwd(ctx, AccountManager.getInstance().getAccount().getMobileNo());
		} catch (Exception e) {

		}
		return pwd;
	}

	/**
	 * 存储手势密码
	 * 
	 * @param ctx
	 * @param gpPwd
	 */
	public void saveGpPwd(Context ctx, String gpPwd) {
		LockStorageUtil.saveGpPwd(ctx, AccountManager.getInstance().getAccount().getMobileNo(), gpPwd);
	}
	
	/**
	 * 清除手势密码
	 * 
	 * @param ctx
	 */
	public void clearGpPwd(Context ctx) {
		LockStorageUtil.clearGpPwd(ctx, AccountManager.getInstance().getAccount().getMobileNo());
	}

	/**
	 * 保存切换后台的时间
	 * 
	 * @param ctx
	 */
	public void saveAppGoBackgroundTime(Context ctx) {
		LockStorageUtil.saveAppGoBackgroundTime(ctx);
	}

	/**
	 * Stores the caller's time t instead of the value the one-argument overload saves.
	 */
	public void saveAppGoBackgroundTime(Context ctx, long t) {
		LockStorageUtil.saveAppGoBackgroundTime(ctx, t);
	}

	public void loginGp(BusCallback callback) {
		GPLoginReq req = new GPLoginReq(new HtfReqListener(callback, 26), 26);
		post(26, callback, req);
	}

	public void setGpClose(BusCallback callback) {
		GPSettingReq req = new GPSettingReq(new HtfReqListener(callback, 25), 25);
		// Optype "0" asks the server to close gesture login and "1" to open it; both requests
		// share code 25.
		req.setOptype("0");
		post(25, callback, req);
	}

	public void setGpOpen(BusCallback callback) {
		GPSettingReq req = new GPSettingReq(new HtfReqListener(callback, 25), 25);
		req.setOptype("1");
		post(25, callback, req);
	}

}
