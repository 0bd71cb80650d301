/*
 * Cancels a reviewed transaction. Besides the three identifiers that approve and reject send, it
 * adds the fund id, the business kind and the from value, all filled by BmManager.cancelReview,
 * and posts them to the reviewcancellation service. The response comes back as the raw JSONObject.
 */
package com.teldatro.instmobile.module.bizmanage.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewCancelReq extends HtfNetReq implements Serializable{

	private static final long serialVersionUID = 1L;
	/** 撤销的交易流水*/
	private String serialno;
	/** 机构Id*/
	private String instituteid;
    /** 序列号*/
    private String opserialid;
    /** 基金代码*/
    private String fundid;
    /** 业务类型*/
    private String apkind;
    /** 撤单标识*/
    private String from;
    
    @Override
	protected void buildParams() {
		setFunctionUrl("trade/reviewcancellation.service");
		try {
			JSONObject params = new JSONObject();
            // Keys whose value is null are removed by org.json, so any of the six fields left
            // unset is missing from the body.
            params.put("instituteid", instituteid);
            params.put("serialno", serialno);
            params.put("opserialid", opserialid);
            params.put("fundid", fundid);
            params.put("apkind", apkind);
            params.put("from", from);
            setData(params);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
		super.buildParams();
	}
	public ReviewCancelReq(IReqListener listener, int msgType) {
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
	public String getFundid() {
		return fundid;
	}
	public void setFundid(String fundid) {
		this.fundid = fundid;
	}
	public String getApkind() {
		return apkind;
	}
	public void setApkind(String apkind) {
		this.apkind = apkind;
	}
	public String getFrom() {
		return from;
	}
	public void setFrom(String from) {
		this.from = from;
	}

}
