/*
 * Holds the signed-in account as a lazily created singleton and builds the account-related server
 * requests. Each request method creates a request tagged with a numeric code, wraps the caller's
 * BusCallback in an HtfReqListener with that code, and posts both through the inherited post. init
 * loads MyAccount and wipes it unless gesture login is on and a gesture password is saved.
 * doOnLoginSuccessed fills and saves the account, and logout posts the logout request, destroys
 * this manager and restarts at TransferActivity. GPLoginManager reads the mobile number through
 * getAccount, so the two managers call into each other.
 */
package com.teldatro.instmobile.module.account.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.brilevan.base.app.BaseApplication;
import com.brilevan.base.module.BusCallback;
import com.brilevan.common.utils.text.StringUtil;
import com.brilevan.component.log.AFLog;
import com.teldatro.instmobile.base.InstApplication;
import com.teldatro.instmobile.base.manager.HtfManager;
import com.teldatro.instmobile.base.net.HtfReqListener;
import com.teldatro.instmobile.common.utils.DataConcealUtil;
import com.teldatro.instmobile.common.utils.SecurityUtil;
import com.teldatro.instmobile.module.account.model.InstInfo;
import com.teldatro.instmobile.module.account.model.MyAccount;
import com.teldatro.instmobile.module.account.req.CheckUpdateReq;
import com.teldatro.instmobile.module.account.req.CustAssetReq;
import com.teldatro.instmobile.module.account.req.FundTradeRecordReq;
import com.teldatro.instmobile.module.account.req.InstInfoReq;
import com.teldatro.instmobile.module.account.req.InstNosReq;
import com.teldatro.instmobile.module.account.req.MacProfitReq;
import com.teldatro.instmobile.module.account.req.MacTradeRecordReq;
import com.teldatro.instmobile.module.account.req.VipTradeRecordReq;
import com.teldatro.instmobile.module.login.model.LoginModel;
import com.teldatro.instmobile.module.login.model.OperatorInfo;
import com.teldatro.instmobile.module.login.req.LoginReq;
import com.teldatro.instmobile.module.login.req.LogoutReq;
import com.teldatro.instmobile.module.main.TransferActivity;

public class AccountManager extends HtfManager {

	/**
	 * Created by double-checked locking on a volatile field; destory resets it to null, so the
	 * next getInstance builds a manager with no account until getAccount runs init.
	 */
	public static volatile AccountManager accountManager = null;

	public static AccountManager getInstance() {
		if (null == accountManager) {
			synchronized (AccountManager.class) {
				if (null == accountManager) {
					accountManager = new AccountManager();
				}
			}
		}
		return accountManager;
	}

	private MyAccount account;
	private boolean profileCompleted = false;

	/**
	 * A null account is rebuilt through init from the application context, which reloads stored
	 * data and may clear it under the gesture-login rule.
	 */
	public MyAccount getAccount() {
		if (account == null) {
			AFLog.e("AccountManager", "accont 为什么null了。。。");
			init(BaseApplication.getInstance());
		}
		return account;
	}

    public void setAccount(MyAccount account) {
		this.account = account;
	}

	public void checkUpdate(String latestVersion, BusCallback callback) {
		CheckUpdateReq req = new CheckUpdateReq(new HtfReqListener(callback, 0), 0);
		req.setHashvalue(latestVersion);
		post(0, callback, req);
	}

	@Override
	public void init(Context context) {
		// Assigned before the gesture check below, because GPLoginManager reads the mobile number
		// through getAccount; with account still null, that call would re-enter init.
		account = new MyAccount();
		account.init(context);
		// 手势登录未开启或没有手势密码时，清除账号信息
		try {
			// Any exception from the gesture lookups is ignored, leaving the freshly loaded
			// account as it is.
			if (!GPLoginManager.getInstance().isGploginOn(context)
					|| StringUtil.isAllEmpty(GPLoginManager.getInstance().getGpPwd(context))) {
				account.clear();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void destory() {

		// Clears the stored account data and drops the singleton reference, so a later getInstance
		// returns a new manager.
		account.clear();
		account = null;
		accountManager = null;

	}

	public void login(String mobile, String instNoIn, String role, String instIdTp, String pwd, BusCallback callback) {
		LoginReq req = new LoginReq(new HtfReqListener(callback, 1), 1);
		req.setMobileNo(mobile);
		try {
			// If encryption throws, the trace is printed and the request is still posted with no
			// password set.
			req.setPassword(SecurityUtil.encrypt(pwd));
		} catch (Exception e) {
			e.printStackTrace();
		}
		req.setInstIdNo(instNoIn);
		req.setInstIdTp(instIdTp);
		// The push registration id is sent as the device token only when the account accepts
		// messages.
		if (account.isAcceptMsg()) {
			req.setDeviceToken(JPushInterface.getRegistrationID(BaseApplication.getInstance()));
		}
		req.setRole(role);
		post(1, callback, req);
	}

	public void getInstNos(String mobile, BusCallback callback) {
		InstNosReq req = new InstNosReq(new HtfReqListener(callback, 2), 2);
		req.setMobileNo(mobile);
		post(2, callback, req);
	}

	public void getCustAsset(BusCallback callback) {
		CustAssetReq req = new CustAssetReq(new HtfReqListener(callback, 3), 3);
		post(3, callback, req);
	}

	public void getInstInfo(BusCallback callback) {
		InstInfoReq req = new InstInfoReq(new HtfReqListener(callback, 11), 11);
		post(11, callback, req);
	}

	private void requestLogout(BusCallback callback) {
		LogoutReq req = new LogoutReq(new HtfReqListener(callback, 12), 12);
		post(12, callback, req);
	}

	public void queryMacTradeRecord(BusCallback callback) {
		MacTradeRecordReq req = new MacTradeRecordReq(new HtfReqListener(callback, 13), 13);
		post(13, callback, req);
	}

	public void queryVipTradeRecord(BusCallback callback) {
		// Shares code 13 with queryMacTradeRecord for both the listener and post.
		VipTradeRecordReq req = new VipTradeRecordReq(new HtfReqListener(callback, 13), 13);
		post(13, callback, req);
	}

	public void queryFundTradeRecord(BusCallback callback) {
		FundTradeRecordReq req = new FundTradeRecordReq(new HtfReqListener(callback, 28), 28);
		post(28, callback, req);
	}

	public void queryMacProfitRecord(BusCallback callback) {
		MacProfitReq req = new MacProfitReq(new HtfReqListener(callback, 15), 15);
		post(15, callback, req);
	}

	public void logout(Context context) {
		// The logout request is posted before destory clears the account and the singleton.
		requestLogout(new AccountCheckCallback(this));
		// 退出登录 清空登录信息
		destory();

		// 跳回到入口页面
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setClass(context, TransferActivity.class);
		// FLAG_ACTIVITY_NEW_TASK lets the context be a non-Activity context, which Android
		// requires for starting an activity from outside one.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		InstApplication.exitApp();
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}

	public boolean isLogin() {
		// Returns false when account is null, as it is after destory.
		return null == account ? false : account.isLogin();
	}

	public String getConcealMoibleNo() {
		return DataConcealUtil.toConcealMobile(account.getMobileNo());
	}

	public String getConcealInstIdNo() {
		return DataConcealUtil.toConcealInstNo(account.getInstIdNo());
	}

	/**
	 * 登录成功后
	 * 
	 * @param loginModel
	 * @param context
	 */
	public void doOnLoginSuccessed(LoginModel loginModel, Activity context) {
		// Updates the background time in LockStorageUtil, the value isShowPgLogin compares with
		// getGpLoginTime.
		GPLoginManager.getInstance().saveAppGoBackgroundTime(context);
		OperatorInfo operatorinfo = loginModel.getOperatorinfo();
		InstInfo instinfo = loginModel.getInstinfo();

		AccountManager.getInstance().getAccount().setOperatorInfo(operatorinfo);
		AccountManager.getInstance().getAccount().setSessionId(operatorinfo.getSessionid());

		// 红点逻辑
		updateRedDotStatus(operatorinfo);

		// 机构信息
		AccountManager.getInstance().getAccount().setInstInfo(instinfo);
		AccountManager.getInstance().getAccount().setInstIdNo(operatorinfo.getInstidno());
		AccountManager.getInstance().getAccount().setMobileNo(operatorinfo.getMobileno());
		AccountManager.getInstance().getAccount().setLogin(true);
		// commit saves the account, and commitInstInfo below saves the institution info
		// separately.
		AccountManager.getInstance().getAccount().commit();

		// 缓存机构信息
		AccountManager.getInstance().getAccount().commitInstInfo();

	}

	/**
	 * 处理对管理员和红点的处理
	 * 
	 * @param operatorinfo
	 */
	private void updateRedDotStatus(OperatorInfo operatorinfo) {
		// Red dots change only when the stored red-dot hash value is non-empty. An administrator
		// who has not yet opened user management gets both the "yhgl" and "zhxx" dots. Anyone else
		// has "yhgl" cleared, and "zhxx" is left unchanged.
		if (!StringUtil.isAllEmpty(MsgManager.getInstance().getMyRedDot().getHashvalue())) {
			// 管理员且未点击过用户管理时，添加红点
			if ("管理员".equals(operatorinfo.getRole()) && !MsgManager.getInstance().getMyRedDot().isHasClickUm()) {
				MsgManager.getInstance().getMyRedDot().getRedStatus().put("yhgl", true);
				MsgManager.getInstance().getMyRedDot().getRedStatus().put("zhxx", true);
				MsgManager.getInstance().getMyRedDot().commitStatus();
			} else {
				// 否则清除用户管理的红点
				MsgManager.getInstance().getMyRedDot().getRedStatus().put("yhgl", false);
				MsgManager.getInstance().getMyRedDot().commitStatus();
			}
		}
	}

	public boolean isProfileCompleted() {
		return profileCompleted;
	}

	public void setProfileCompleted(boolean profileCompleted) {
		this.profileCompleted = profileCompleted;
		// Stores profileintegrate "3", the value isRealName treats as complete, and commits the
		// account.
		getAccount().getOperatorInfo().setProfileintegrate("3");
		getAccount().commit();
	}

	/**
	 * 是否实名认证
	 */
	public boolean isRealName() {
		// Also refreshes profileCompleted as a side effect: "3" gives true, and any other value,
		// null included, gives false.
		if("3".equals(getAccount().getOperatorInfo().getProfileintegrate())){
			profileCompleted = true;
		}else{
			profileCompleted = false;
			return false;
		}
		return true;
	}

}
