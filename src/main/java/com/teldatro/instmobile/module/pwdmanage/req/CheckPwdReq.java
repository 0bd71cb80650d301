/*
 * Request to check a login or trade password. PwdManager fills in the encrypted password and the
 * type (1 login, 2 trade). buildParams then sends both as JSON to user/checkpwd.service.
 */
package com.teldatro.instmobile.module.pwdmanage.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**校验登录或交易密码*/
public class CheckPwdReq extends HtfNetReq {

	/**密码类型，1:登录密码;2:交易密码*/	
	private String pwdtype;
	/**加密之后的密码*/	
	private String password;
	
	/**密码类型，1:登录密码;2:交易密码*/	
	public String getPwdtype() {
		return pwdtype;
	}
	/**密码类型，1:登录密码;2:交易密码*/	
	public void setPwdtype(String pwdtype) {
		this.pwdtype = pwdtype;
	}
	/**加密之后的密码*/
	public String getPassword() {
		return password;
	}
	/**加密之后的密码*/
	public void setPassword(String password) {
		this.password = password;
	}


	public CheckPwdReq(IReqListener mListener, int msgId) {
		super(mListener, msgId);
	}
	@Override
	protected void buildParams() {
		// The endpoint and the JSON data are set first, and super.buildParams() is called last.
		setFunctionUrl("user/checkpwd.service");
		
		try {
			JSONObject jsonObj = new JSONObject();
			// JSONObject.put with a null value removes the key, so a field that was never set is
			// left out instead of being sent as null.
			jsonObj.put("pwdtype", pwdtype);
			jsonObj.put("password", password);
			setData(jsonObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		super.buildParams();
	}
	@Override
	public Object parseResultResp(JSONObject data) throws JSONException,
			JsonSyntaxException {
		// The response JSON goes back to the listener unchanged, so callers read its fields
		// themselves.
		return data;
	}

}
