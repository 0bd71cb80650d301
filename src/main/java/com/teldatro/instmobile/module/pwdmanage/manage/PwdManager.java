package com.teldatro.instmobile.module.pwdmanage.manage;

import android.content.Context;

import com.brilevan.base.module.BusCallback;
import com.teldatro.instmobile.base.manager.HtfManager;
import com.teldatro.instmobile.base.net.HtfReqListener;
import com.teldatro.instmobile.common.utils.SecurityUtil;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.pwdmanage.req.CheckPwdReq;
import com.teldatro.instmobile.module.pwdmanage.req.ModifyPwdReq;
import com.teldatro.instmobile.module.pwdmanage.req.ResetPwdReq;
import com.teldatro.instmobile.module.pwdmanage.req.SetTradePwdReq;

public class PwdManager extends HtfManager {


	public static volatile PwdManager pwdManager = null;

	/**
	 * Creates the shared instance on the first call and returns that same instance on every later
	 * call.
	 */
	public static PwdManager getInstance() {
		if (pwdManager == null) {
			synchronized (PwdManager.class) {
				if (pwdManager == null) {
					pwdManager = new PwdManager();
				}
			}
		}
		return pwdManager;
	}
	@Override
	public void init(Context context) {
		
	}

	@Override
	public void destory() {
		
		
	}

	/**
	 * 校验登录密码
	 * 
	 * @param password
	 *            登录密码
	 * @param callback
	 *            业务回调
	 */
	public void validLoginPwd(String password, BusCallback callback) {
		// "1" selects the login password in checkPassword.
		checkPassword(password, "1", callback);
	}

	/**
	 * 校验交易密码
	 * 
	 * @param password
	 *            交易密码
	 * @param callback
	 *            业务回调
	 */
	public void validTradePwd(String password, BusCallback callback) {
		// "2" selects the trade password in checkPassword.
		checkPassword(password, "2", callback);
	}

	/**
	 * 校验密码
	 * @param password 密码
	 * @param pwdType 密码类型 1:登录密码 2:交易密码
	 * @param callback 回调
	 */
	private void checkPassword(String password, String pwdType,
			BusCallback callback) {
		// The same msgId goes to the listener, the request and post, so keep all three in step
		// when changing it.
		int msgId = 23;
		CheckPwdReq req = new CheckPwdReq(new HtfReqListener(callback, msgId),
				msgId);
		try {
			// If encryption throws, the error is only printed, the password stays unset, and the
			// request is still posted.
			req.setPassword(SecurityUtil.encrypt(password));
		} catch (Exception e) {
			e.printStackTrace();
		}
		req.setPwdtype(pwdType);
		post(msgId, callback, req);
	}

	/**
	 * 修改登录密码
	 * 
	 * @param newPwd
	 *            新密码
	 * @param oldPwd
	 *            旧密码
	 * @param callback
	 *            业务回调
	 */
	public void modifyLoginPwd(String newPwd, String oldPwd,
			BusCallback callback) {
		modifyPassword("1", newPwd, oldPwd, callback);
	}

	/**
	 * 修改交易密码
	 * 
	 * @param newPwd
	 *            新密码
	 * @param oldPwd
	 *            旧密码
	 * @param callback
	 *            业务回调
	 */
	public void modifyTradePwd(String newPwd, String oldPwd,
			BusCallback callback) {
		modifyPassword("2", newPwd, oldPwd, callback);
	}

	/**
	 * 修改密码
	 * @param pwdType 密码类型1=登录密码，2=交易密码
	 * @param newPwd 新密码
	 * @param oldPwd 旧密码
	 * @param callback 回调
	 */
	private void modifyPassword(String pwdType, String newPwd, String oldPwd,
			BusCallback callback) {
		// Both passwords are encrypted in one try block, so a failure on newPwd also leaves oldpwd
		// unset.
		int msgId = 24;
		ModifyPwdReq req = new ModifyPwdReq(
				new HtfReqListener(callback, msgId), msgId);
		try {
			req.setNewpwd(SecurityUtil.encrypt(newPwd));
			req.setOldpwd(SecurityUtil.encrypt(oldPwd));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The type is set outside the try block, so it is sent even when encryption fails.
		req.setPwdtype(pwdType);
		post(msgId, callback, req);
	}

	/**
	 * 重置密码
	 * 
	 * @param tradePwd
	 *            交易密码
	 * @param instituteId
	 *            机构id
	 * @param opSerialId
	 *            操作员编号
	 * @param pwdKind
	 *            密码类型
	 * @param callback
	 *            回调
	 */
	public void resetPwd(String tradePwd, String instituteId,
			String opSerialId,String pwdKind, BusCallback callback) {
		int msgId = 22;
		ResetPwdReq req = new ResetPwdReq(new HtfReqListener(callback, msgId),
				msgId);
		try {
			req.setTradepwd(SecurityUtil.encrypt(tradePwd));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The admin serial id comes from the logged-in account, not from the arguments, so an
		// account with operator info must be loaded before this call.
		req.setAdminserialid(AccountManager.getInstance().getAccount()
				.getOperatorInfo().getSerialid());
		req.setPwdkind(pwdKind);
		req.setOpserialid(opSerialId);
		req.setInstituteid(instituteId);
		post(msgId, callback, req);
	}
	
	/**
	 * 设置交易密码
	 * @param tradePwd 交易密码
	 * @param callback 回调
	 */
	public void setTradePwd(String tradePwd, BusCallback callback) {
		int msgId = 46;
		SetTradePwdReq req=new SetTradePwdReq(new HtfReqListener(callback,msgId),msgId);
		
		try {
			req.setTradepwd(SecurityUtil.encrypt(tradePwd));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Only the encrypted trade password is sent; this request carries no type or account
		// fields.
		post(msgId, callback, req);
	}
	
}
