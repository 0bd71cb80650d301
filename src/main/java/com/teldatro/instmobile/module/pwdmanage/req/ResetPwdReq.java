/*
 * Request to reset an operator's password. PwdManager fills in the encrypted trade password, the
 * operator and institute ids, the password kind and the admin serial id, which it takes from the
 * logged-in account's operator info. buildParams sends all five fields as JSON to
 * user/resetpwd.service.
 */
package com.teldatro.instmobile.module.pwdmanage.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPwdReq extends HtfNetReq {
	
	/**交易密码*/	
	private String tradepwd;
	/**操作员编号*/	
	private String opserialid;
	/**机构编号*/	
	private String instituteid;
	/**管理员编号*/	
	private String adminserialid;
	
	/**交易密码*/	
	public String getTradepwd() {
		return tradepwd;
	}
	/**交易密码*/	
	public void setTradepwd(String tradepwd) {
		this.tradepwd = tradepwd;
	}
	/**操作员编号*/	
	public String getOpserialid() {
		return opserialid;
	}
	/**操作员编号*/	
	public void setOpserialid(String opserialid) {
		this.opserialid = opserialid;
	}
	/**机构编号*/	
	public String getInstituteid() {
		return instituteid;
	}
	/**机构编号*/	
	public void setInstituteid(String instituteid) {
		this.instituteid = instituteid;
	}
	
	public String getAdminserialid() {
		return adminserialid;
	}
	public void setAdminserialid(String adminserialid) {
		this.adminserialid = adminserialid;
	}
	
	public String getPwdkind() {
		return pwdkind;
	}
	/*密码类型*/
	public void setPwdkind(String pwdkind) {
		this.pwdkind = pwdkind;
	}
	
	private String pwdkind;

	public ResetPwdReq(IReqListener mListener, int msgId) {
		super(mListener, msgId);
	}
	@Override
	protected void buildParams() {
		// The endpoint must be set before super.buildParams(), which runs after the data is
		// attached.
		setFunctionUrl("user/resetpwd.service");
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("tradepwd", tradepwd);
			jsonObj.put("opserialid", opserialid);
			jsonObj.put("instituteid", instituteid);
			jsonObj.put("adminserialid", adminserialid);
			// All five keys go into one object, and any field still null is dropped from it by
			// JSONObject.put.
			jsonObj.put("pwdkind", pwdkind);
			setData(jsonObj);
		} catch (JSONException e) {
			// On a JSON error the data is not attached, but the base build still runs.
			e.printStackTrace();
		}
		super.buildParams();
	}

	@Override
	public Object parseResultResp(JSONObject data) throws JSONException,
			JsonSyntaxException {
		// Returns the response JSON as received, so the callback reads the result fields directly.
		return data;
	}

}
