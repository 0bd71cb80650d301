/*
 * Requests tradequery/vip.service and maps the reply onto VipTradeRecordModel with Gson. Unlike
 * the fund trade query, which sends paging values, it sends no query fields.
 */
package com.teldatro.instmobile.module.account.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.account.model.VipTradeRecordModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class VipTradeRecordReq extends HtfNetReq {

    public VipTradeRecordReq(IReqListener reqListener, int reqId) {
        super(reqListener, reqId);
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("tradequery/vip.service");
        // Only the endpoint is set before the base buildParams runs. With no setData call, the
        // payload has nothing from this class.
        super.buildParams();
    }

    @Override
    public VipTradeRecordModel parseResultResp(JSONObject jData) throws JSONException, JsonSyntaxException {
        Gson gson = new Gson();
        // Response keys with no matching VipTradeRecordModel field are ignored. A type mismatch
        // raises JsonSyntaxException to the caller.
        VipTradeRecordModel model = gson.fromJson(jData.toString(), VipTradeRecordModel.class);
        return model;
    }
}
