/*
 * Sends a request to the profit map service and turns the JSON reply into a MacProfitMapModel with
 * Gson. The base request class calls buildParams, which sets the service path before delegating,
 * and then passes the reply to parseResultResp.
 */
package com.teldatro.instmobile.module.asset.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.asset.model.MacProfitMapModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class MacProfitMapReq extends HtfNetReq {

    public MacProfitMapReq(IReqListener listener, int requestType) {
        super(listener, requestType);
    }

    @Override
    protected void buildParams() {

        // The path is set first so the inherited build step uses this service.
        super.setFunctionUrl("asset/macprofitmap.service");
        super.buildParams();
    }

    @Override
    public MacProfitMapModel parseResultResp(JSONObject response) throws JSONException, JsonSyntaxException {
        // The JSON is rebound as text through Gson; fields absent from the reply keep their Java
        // defaults.
        MacProfitMapModel model = new Gson().fromJson(response.toString(), MacProfitMapModel.class);

        return model;
    }
}
