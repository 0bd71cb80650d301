/*
 * Request for one fund's details: buildParams sets the service path and a JSON body holding
 * fundid, then hands over to the base class's buildParams. parseResultResp turns the reply's JSON
 * object into a FundDetailModel through Gson.
 */
package com.teldatro.instmobile.module.vip.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.vip.model.FundDetailModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基金详情
 */
public class FundDetailReq extends HtfNetReq {
    private String fundid;

    public FundDetailReq(IReqListener reqListener, int reqId) {
        super(reqListener, reqId);
    }

    public void setFundid(String fundid) {
        this.fundid = fundid;
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("fund/detail.service");
        JSONObject jsonObject = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so an unset fundid sends an
            // empty object rather than a null field.
            jsonObject.put("fundid", fundid);
            setData(jsonObject);
        } catch (JSONException e) {
            // On a JSON error setData is skipped, yet the base buildParams still runs.
            e.printStackTrace();
        }
        super.buildParams();
    }

    @Override
    public FundDetailModel parseResultResp(JSONObject jData) throws JSONException, JsonSyntaxException {
        Gson gson = new Gson();
        // Reply fields missing from the JSON stay null or default in the model; a field of the
        // wrong shape throws JsonSyntaxException to the caller.
        FundDetailModel model = gson.fromJson(jData.toString(), FundDetailModel.class);
        return model;
    }
}
