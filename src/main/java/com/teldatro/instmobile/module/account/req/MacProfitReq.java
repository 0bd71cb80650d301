/*
 * Requests asset/macprofit.service with no payload and turns the response into a MacProfitModel.
 * The class keeps no state beyond what its constructor passes to the base class.
 */
package com.teldatro.instmobile.module.account.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.account.model.MacProfitModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收益查询
 */
public class MacProfitReq extends HtfNetReq {


    public MacProfitReq(IReqListener reqListener, int reqId) {
        super(reqListener, reqId);
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("asset/macprofit.service");
        // Only the endpoint is set; no setData call is made, so this class adds no payload fields.
        super.buildParams();
    }

    @Override
    public MacProfitModel parseResultResp(JSONObject jData) throws JSONException, JsonSyntaxException {
        Gson gson = new Gson();
        // Gson ignores unknown keys and leaves MacProfitModel fields that are absent from the
        // reply at their defaults.
        MacProfitModel model = gson.fromJson(jData.toString(), MacProfitModel.class);
        return model;
    }
}
