/*
 * Request for a fund's recent net values: buildParams sends fundid and count on the nav service
 * path, then calls the base buildParams. parseResultResp maps the reply to a NavModel through
 * Gson.
 */
package com.teldatro.instmobile.module.vip.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.vip.model.NavModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基金净值列表，count 为最近的条数
 */
public class NavReq extends HtfNetReq {
    private String fundid;
    private String count;

    public NavReq(IReqListener reqListener, int reqId) {
        super(reqListener, reqId);
    }

    public void setFundid(String fundid) {
        this.fundid = fundid;
    }

    public void setCount(String count) {
        this.count = count;
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("fund/nav.service");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fundid", fundid);
            // count is a String, so it is sent as a JSON string, for example "30" rather than the
            // number 30. A null count drops the key altogether.
            jsonObject.put("count", count);
            setData(jsonObject);
        } catch (JSONException e) {
            // Either put failing skips setData entirely, so neither field is sent.
            e.printStackTrace();
        }
        super.buildParams();
    }

    @Override
    public NavModel parseResultResp(JSONObject jData) throws JSONException, JsonSyntaxException {
        Gson gson = new Gson();
        // JSON fields with no match in NavModel are ignored by Gson, and model fields absent from
        // the reply stay null.
        NavModel model = gson.fromJson(jData.toString(), NavModel.class);
        return model;
    }
}
