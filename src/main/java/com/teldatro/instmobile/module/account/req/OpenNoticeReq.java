/*
 * Builds the call to user/opennotice.service with the device token as its only payload field and
 * returns the response object untouched. It mirrors the request that posts the same key to
 * user/closenotice.service.
 */
package com.teldatro.instmobile.module.account.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  开通推送通知
 */
public class OpenNoticeReq extends HtfNetReq {

    /**
     * Set this before buildParams. A null token is dropped from the payload because org.json
     * removes null mappings.
     */
    private String devicetoken;
    public OpenNoticeReq(IReqListener reqListener, int reqId) {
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
        setFunctionUrl("user/opennotice.service");
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("devicetoken",devicetoken);
            setData(jsonObject);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // The endpoint and payload are in place before the base buildParams is called. If the put
        // failed, the call still happens without data.
        super.buildParams();
    }

    @Override
    public Object parseResultResp(JSONObject jData) throws JSONException, JsonSyntaxException {
        // The raw JSONObject is returned, so callers read any result keys themselves.
        return jData;
    }
}
