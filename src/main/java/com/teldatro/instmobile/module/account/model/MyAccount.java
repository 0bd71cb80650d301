/*
 * Keeps the logged-in account's state in memory and mirrors it to a private SharedPreferences
 * file, with nested objects stored as Gson JSON strings. init must run first: it opens the file,
 * creates the one editor that every commit method writes through, and loads each field. The commit
 * methods save different subsets of the fields, and commit does not write instInfo or assetInfo,
 * so changes to those need commitInstInfo or commitAssetInfo. Setters change memory only until a
 * commit method runs, and the commit methods and clear are synchronized on this instance.
 */
package com.teldatro.instmobile.module.account.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldatro.instmobile.module.login.model.OperatorInfo;
import com.google.gson.Gson;

import java.io.Serializable;

public class MyAccount implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Preference keys; each saved value lives under one of these names in the file named by
	 * CONFIG_NAME.
	 */
	public static final String KEY_SESSION_ID = "sessionId";
	public static final String KEY_IS_LOGIN = "isLogin";
	public static final String KEY_MOBILE_NO = "mobileNo";
	public static final String KEY_INST_ID_NO = "instIdNo";
	public static final String KEY_OPERATOR_INFO = "operatorInfo";
	public static final String KEY_INST_INFO = "instInfo";
	public static final String KEY_ASSET_INFO = "assetInfo";
	public static final String KEY_IS_ACCEPT_MSG = "isAcceptMsg";
	private SharedPreferences mSharedPreferences;
	private SharedPreferences.Editor mEditor;
	private final String CONFIG_NAME = "MY_ACCOUNT";

	// 真实的数据
	private OperatorInfo operatorInfo;
	private InstInfo instInfo;
	private String mobileNo;
	private String instIdNo;
    private String sessionId;
	private boolean isLogin = false;
	private AssetInfo assetInfo;
	private boolean isAcceptMsg;
	
	/**
	 * 初始化数据，如果已经存在本地的数据
	 * @param context
	 */
	public void init(Context context) {
		mSharedPreferences = context.getSharedPreferences(CONFIG_NAME,Context.MODE_PRIVATE);
		mEditor = mSharedPreferences.edit();
		String operatorInfoStr = mSharedPreferences.getString(KEY_OPERATOR_INFO, "");
		Gson gson = new Gson();
		// A missing key yields the empty default, for which Gson returns null, so each of the
		// three objects falls back to a fresh empty instance and none is null right after init.
		operatorInfo = gson.fromJson(operatorInfoStr, OperatorInfo.class);
		if (operatorInfo == null) {
			operatorInfo = new OperatorInfo();
		}
		String instInfoStr = mSharedPreferences.getString(KEY_INST_INFO, "");		
		instInfo = gson.fromJson(instInfoStr, InstInfo.class);
		if (instInfo == null) {
			instInfo = new InstInfo();
		}
		String assetInfoStr = mSharedPreferences.getString(KEY_ASSET_INFO, "");		
		assetInfo = gson.fromJson(assetInfoStr, AssetInfo.class);
		if (assetInfo == null){
			assetInfo = new AssetInfo();
		}
		sessionId = mSharedPreferences.getString(KEY_SESSION_ID, "");
		isLogin = mSharedPreferences.getBoolean(KEY_IS_LOGIN, false);	
		mobileNo = mSharedPreferences.getString(KEY_MOBILE_NO, "");
		instIdNo = mSharedPreferences.getString(KEY_INST_ID_NO, "");
	    // Unlike isLogin, this flag defaults to true when nothing has been saved yet.
	    isAcceptMsg = mSharedPreferences.getBoolean(KEY_IS_ACCEPT_MSG, true);
		
	}
	
	/**
	 * 提交数据到本地
	 */
	public synchronized void commit() {
		// Writes the operator info, session id, both flags and the two identifiers in one
		// synchronous Editor.commit; instInfo and assetInfo keep whatever was last stored.
		Gson gson = new Gson();
		String operatorInfoStr = gson.toJson(operatorInfo);
		mEditor.putString(KEY_OPERATOR_INFO, operatorInfoStr);
		mEditor.putString(KEY_SESSION_ID, sessionId);
		mEditor.putBoolean(KEY_IS_LOGIN, isLogin);
		mEditor.putBoolean(KEY_IS_ACCEPT_MSG, isAcceptMsg);
		mEditor.putString(KEY_MOBILE_NO, mobileNo);
		mEditor.putString(KEY_INST_ID_NO, instIdNo);
		mEditor.commit();
	}	
	
	/**
	 * Saves only the message flag, for a caller that changed it with setAcceptMsg and nothing
	 * else.
	 */
	public synchronized void commitAcceptMsg(){
		mEditor.putBoolean(KEY_IS_ACCEPT_MSG, isAcceptMsg);
		mEditor.commit();
	}
	
	public synchronized void commitAssetInfo(){
		Gson gson = new Gson();
		String assetInfoStr = gson.toJson(assetInfo);
		mEditor.putString(KEY_ASSET_INFO, assetInfoStr);
		mEditor.commit();
	}
	
	public synchronized void commitInstInfo(){
		Gson gson = new Gson();
		String instInfoStr = gson.toJson(instInfo);
		mEditor.putString(KEY_INST_INFO, instInfoStr);
		mEditor.commit();
	}
	
	/**
	 * 清除所有数据
	 */
	public synchronized void clear(){
		// Resets the session state but keeps mobileNo, instIdNo and isAcceptMsg, which the final
		// commit writes back unchanged; together the three commits rewrite all eight keys.
		operatorInfo = new OperatorInfo();
		instInfo = new InstInfo();
		assetInfo = new AssetInfo();
		sessionId = "";
		isLogin = false;
		commitAssetInfo();
		commitInstInfo();
		commit();
	}

	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public OperatorInfo getOperatorInfo() {
		return operatorInfo;
	}
	public void setOperatorInfo(OperatorInfo operatorInfo) {
		this.operatorInfo = operatorInfo;
	}
	public InstInfo getInstInfo() {
		return instInfo;
	}
	public void setInstInfo(InstInfo instInfo) {
		this.instInfo = instInfo;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getInstIdNo() {
		return instIdNo;
	}

	public void setInstIdNo(String instIdNo) {
		this.instIdNo = instIdNo;
	}

	public boolean isLogin() {
		return isLogin;
	}

	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public AssetInfo getAssetInfo() {
		return assetInfo;
	}
	public void setAssetInfo(AssetInfo assetInfo) {
		this.assetInfo = assetInfo;
	}

	public boolean isAcceptMsg() {
		return isAcceptMsg;
	}

	public void setAcceptMsg(boolean isAcceptMsg) {
		this.isAcceptMsg = isAcceptMsg;
	}

}
