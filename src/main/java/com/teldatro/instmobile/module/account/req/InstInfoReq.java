/*
 * Fetches inst/inst.service with no request fields and converts the returned object into InstInfo
 * via Gson.
 */
package com.teldatro.instmobile.module.account.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.account.model.InstInfo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class InstInfoReq extends HtfNetReq {

    public InstInfoReq(IReqListener reqListener, int reqId) {
        super(reqListener, reqId);
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("inst/inst.service");
        // The endpoint is set first, then the base buildParams runs, with no setData call.
        super.buildParams();
    }

    @Override
    public InstInfo parseResultResp(JSONObject jData) throws JSONException, JsonSyntaxException {

        Gson gson = new Gson();
        // The JSONObject is turned back into text for Gson. Missing keys leave InstInfo fields at
        // their defaults.
        InstInfo info = gson.fromJson(jData.toString(),InstInfo.class);
        return info;
    }
}
