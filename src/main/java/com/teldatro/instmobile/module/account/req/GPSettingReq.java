/*
 * Sends an optype value to user/gesturepwd.service and passes the raw response back. The class
 * carries the Deprecated annotation, so code that uses it gets deprecation warnings.
 */
package com.teldatro.instmobile.module.account.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class GPSettingReq extends HtfNetReq {

    /**
     * This is the only field sent. It must be set before buildParams, since a null value leaves
     * the payload with no keys.
     */
    private String optype;

    public String getOptype() {
        return optype;
    }

    public void setOptype(String optype) {
        this.optype = optype;
    }

    public GPSettingReq(IReqListener reqListener, int reqId) {
        super(reqListener, reqId);
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("user/gesturepwd.service");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("optype", optype);
            setData(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.buildParams();
    }

    @Override
    public Object parseResultResp(JSONObject jData) throws JSONException, JsonSyntaxException {
        // Callers get the JSONObject itself and must read any result keys on their own.
        return jData;
    }
}
