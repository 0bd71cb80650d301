/*
 * Calls user/reddot.service with no fields of its own and maps the response to MyRedDotModel
 * through Gson.
 */
package com.teldatro.instmobile.module.account.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.account.model.MyRedDotModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 判断是否有新的红点请求
 */
public class RedDotReq extends HtfNetReq {
    public RedDotReq(IReqListener reqListener, int reqId) {
        super(reqListener, reqId);
    }

    @Override
    public MyRedDotModel parseResultResp(JSONObject jData) throws JSONException, JsonSyntaxException {
        Gson gson = new Gson();
        // One MyRedDotModel is built from the whole response object, and unmatched keys are
        // skipped.
        MyRedDotModel sureFundInfoModels = gson.fromJson(jData.toString(), MyRedDotModel.class);
        return sureFundInfoModels;
    }

    @Override
    protected void buildParams() {
        // Only the endpoint is set; no setData call is made, so this class adds no payload.
        setFunctionUrl("user/reddot.service");
        super.buildParams();
    }
}
