/*
 * Builds the call to user/closenotice.service. It sends the stored devicetoken as the only payload
 * field and hands the response object back unparsed. The token must be set before buildParams
 * runs.
 */
package com.teldatro.instmobile.module.account.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关闭推送通知
 */
public class CloseNoticeReq extends HtfNetReq {

    private String devicetoken;
    public CloseNoticeReq(IReqListener reqListener, int reqId) {
        super(reqListener, reqId);
    }

    public String getDevicetoken() {
        return devicetoken;
    }

    public void setDevicetoken(String devicetoken) {
        this.devicetoken = devicetoken;
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("user/closenotice.service");
        JSONObject jsonObject = new JSONObject();
        try{
            // A null token drops the key entirely, since org.json removes the mapping when the
            // value is null.
            jsonObject.put("devicetoken",devicetoken);
            setData(jsonObject);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // The base buildParams runs last, after the endpoint and payload are set. It also runs
        // when the put failed and setData was skipped.
        super.buildParams();
    }

    @Override
    public Object parseResultResp(JSONObject jData) throws JSONException, JsonSyntaxException {
        // There is no model mapping: the listener receives the raw JSONObject and must read any
        // keys itself.
        return jData;
    }
}
