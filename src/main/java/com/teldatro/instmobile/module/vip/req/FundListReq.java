/*
 * Request for the fund list of one fund type: buildParams sets the list service path and a body
 * with fundtype before calling the base buildParams. parseResultResp reads the reply into a
 * FundListModel with Gson.
 */
package com.teldatro.instmobile.module.vip.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.vip.model.FundListModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基金列表
 */
public class FundListReq extends HtfNetReq {
    private String fundtype;

    public FundListReq(IReqListener reqListener, int reqId) {
        super(reqListener, reqId);
    }

    public void setFundtype(String fundtype) {
        this.fundtype = fundtype;
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("fund/list.service");
        JSONObject jsonObject = new JSONObject();
        try {
            // fundtype goes out as a JSON string, and a null fundtype drops the key, leaving the
            // body as an empty object.
            jsonObject.put("fundtype", fundtype);
            setData(jsonObject);
        } catch (JSONException e) {
            // A JSON error only prints a trace; the request is still built, just without its body.
            e.printStackTrace();
        }
        super.buildParams();
    }

    @Override
    public FundListModel parseResultResp(JSONObject jData) throws JSONException, JsonSyntaxException {
        Gson gson = new Gson();
        // A new Gson is created per reply; a mismatched field type surfaces as
        // JsonSyntaxException.
        FundListModel model = gson.fromJson(jData.toString(), FundListModel.class);
        return model;
    }
}
