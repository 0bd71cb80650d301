/*
 * Sends feedback text to suggest/add.service as a one-field JSON payload and returns the reply as
 * a raw JSONObject.
 */
package com.teldatro.instmobile.module.account.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  意见反馈请求
 */
public class SugguestReq extends HtfNetReq {

    /**
     * Sent verbatim, with no length or emptiness check here. A null value leaves the content key
     * out.
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public SugguestReq(IReqListener reqListener, int reqId) {
        super(reqListener, reqId);
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("suggest/add.service");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", content);
            setData(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even when the put failed, in which case the request is built without data from this
        // class.
        super.buildParams();
    }

    @Override
    public Object parseResultResp(JSONObject jData) throws JSONException, JsonSyntaxException {
        // No model is built; the caller gets the response JSONObject as it arrived.
        return jData;
    }
}
