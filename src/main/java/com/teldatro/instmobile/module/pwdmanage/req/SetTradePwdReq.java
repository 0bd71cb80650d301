/*
 * Request that sets the trade password. PwdManager stores the encrypted value through setTradepwd,
 * and buildParams sends it as the single tradepwd field to user/settradepwd.service.
 */
package com.teldatro.instmobile.module.pwdmanage.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class SetTradePwdReq extends HtfNetReq {
	
	public String getTradepwd() {
		return tradepwd;
	}
	public void setTradepwd(String tradepwd) {
		this.tradepwd = tradepwd;
	}
	private String tradepwd;

	public SetTradePwdReq(IReqListener mListener, int msgId) {
		super(mListener, msgId);
	}
	@Override
	protected void buildParams() {
		// The endpoint and data are set before super.buildParams(), which is called last.
		setFunctionUrl("user/settradepwd.service");
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("tradepwd", tradepwd);
			setData(jsonObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		super.buildParams();
	}

	@Override
	public Object parseResultResp(JSONObject data) throws JSONException,
			JsonSyntaxException {
		// The response JSON is passed through unparsed.
		return data;
	}

}
