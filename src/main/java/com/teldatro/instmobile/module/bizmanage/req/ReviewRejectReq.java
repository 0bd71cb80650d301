/*
 * Rejects one reviewed item: buildParams sends the institute id, serial number and operator serial
 * id as JSON to the reviewreject service, and the response is returned as is.
 */
package com.teldatro.instmobile.module.bizmanage.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewRejectReq extends HtfNetReq implements Serializable{

	private static final long serialVersionUID = 1L;
	/** 受理流水*/
	private String serialno;
	/** 机构Id*/
	private String instituteid;
    /** 序列号*/
    private String opserialid;
    
    @Override
	protected void buildParams() {
		setFunctionUrl("trade/reviewreject.service");
		try {
			JSONObject params = new JSONObject();
            // A null value makes org.json drop that key, so unset fields are absent from the body
            // rather than null.
            params.put("instituteid", instituteid);
            params.put("serialno", serialno);
            params.put("opserialid", opserialid);
            setData(params);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
		super.buildParams();
	}
	public ReviewRejectReq(IReqListener listener, int msgType) {
		super(listener, msgType);
	}

	@Override
	public Object parseResultResp(JSONObject obj) throws JSONException, JsonSyntaxException {
		return obj;
	}
	public String getSerialno() {
		return serialno;
	}
	public void setSerialno(String serialno) {
		this.serialno = serialno;
	}
	public String getInstituteid() {
		return instituteid;
	}
	public void setInstituteid(String instituteid) {
		this.instituteid = instituteid;
	}
	public String getOpserialid() {
		return opserialid;
	}
	public void setOpserialid(String opserialid) {
		this.opserialid = opserialid;
	}

}
