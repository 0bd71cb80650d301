/*
 * Request to change a login or trade password. PwdManager sets the type and the encrypted new and
 * old passwords, and buildParams posts all three as JSON to user/modifypwd.service.
 */
package com.teldatro.instmobile.module.pwdmanage.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**修改密码*/
public class ModifyPwdReq extends HtfNetReq {
	/**密码类型，1:登录密码;2:交易密码*/	
	private String pwdtype;
	/**新密码*/	
	private String newpwd;
	/**旧密码*/	
	private String oldpwd;
	
	/**新密码*/	
	public String getNewpwd() {
		return newpwd;
	}
	/**新密码*/	
	public void setNewpwd(String newpwd) {
		this.newpwd = newpwd;
	}
	/**旧密码*/	
	public String getOldpwd() {
		return oldpwd;
	}
	/**旧密码*/	
	public void setOldpwd(String oldpwd) {
		this.oldpwd = oldpwd;
	}


	public ModifyPwdReq(IReqListener mListener, int msgId) {
		super(mListener, msgId);
	}

	@Override
	public Object parseResultResp(JSONObject data) throws JSONException,
			JsonSyntaxException {
		// No model is parsed, and the raw response object is handed to the listener.
		return data;
	}
	@Override
	protected void buildParams() {
		setFunctionUrl("user/modifypwd.service");
		// The object is created outside the try block. A JSONException therefore only skips
		// setData, and super.buildParams() still runs.
		JSONObject data=new JSONObject();
		try {
			// Null fields are dropped by JSONObject.put rather than sent, so every setter should
			// be called before the request is posted.
			data.put("pwdtype", pwdtype);
			data.put("newpwd", newpwd);
			data.put("oldpwd", oldpwd);
			setData(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		super.buildParams();
	}
	/**密码类型，1:登录密码;2:交易密码*/	
	public String getPwdtype() {
		return pwdtype;
	}
	/**密码类型，1:登录密码;2:交易密码*/	
	public void setPwdtype(String pwdtype) {
		this.pwdtype = pwdtype;
	}
}
