/*
 * Calls user/gesturepwdlogin.service without a payload of its own and returns the response
 * JSONObject to the caller unparsed.
 */
package com.teldatro.instmobile.module.account.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class GPLoginReq extends HtfNetReq {

    public GPLoginReq(IReqListener reqListener, int reqId) {
        super(reqListener, reqId);
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("user/gesturepwdlogin.service");
        // Only the endpoint is set here; no fields are sent from this class.
        super.buildParams();
    }

    @Override
    public Object parseResultResp(JSONObject jData) throws JSONException, JsonSyntaxException {
        return jData;
    }
}
