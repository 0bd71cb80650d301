/*
 * Requests asset/custasset.service with no payload of its own and turns the response object into
 * an AssetInfo through Gson.
 */
package com.teldatro.instmobile.module.account.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.account.model.AssetInfo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class CustAssetReq extends HtfNetReq {

    public CustAssetReq(IReqListener reqListener, int reqId) {
        super(reqListener, reqId);
    }


    @Override
    protected void buildParams() {
        setFunctionUrl("asset/custasset.service");
        // Only the endpoint is set before handing off to the base class. No setData call is made
        // here.
        super.buildParams();
    }

    @Override
    public AssetInfo parseResultResp(JSONObject jData) throws JSONException, JsonSyntaxException {
        Gson gson = new Gson();
        // The JSONObject is serialized back to text so Gson can bind it. Response keys without a
        // matching AssetInfo field are ignored.
        AssetInfo model = gson.fromJson(jData.toString(), AssetInfo.class);
        return model;
    }
}
