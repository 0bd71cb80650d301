/*
 * Requests tradequery/mac.service and maps the reply onto MacTradeRecordModel with Gson. Unlike
 * the fund trade query, it sends no paging or filter fields.
 */
package com.teldatro.instmobile.module.account.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.account.model.MacTradeRecordModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易记录
 */
public class MacTradeRecordReq extends HtfNetReq {

    public MacTradeRecordReq(IReqListener reqListener, int reqId) {
        super(reqListener, reqId);
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("tradequery/mac.service");
        // Only the endpoint is set before delegating; there is no setData call, so no payload
        // comes from this class.
        super.buildParams();
    }

    @Override
    public MacTradeRecordModel parseResultResp(JSONObject jData) throws JSONException, JsonSyntaxException {
        Gson gson = new Gson();
        // A response whose shape does not fit MacTradeRecordModel raises JsonSyntaxException to
        // the caller.
        MacTradeRecordModel model = gson.fromJson(jData.toString(), MacTradeRecordModel.class);
        return model;
    }
}
