/*
 * Request for one wealth product's detail: buildParams sends productId on the detail service path
 * before calling the base buildParams. parseResultResp reads the reply into a VipDetailModel with
 * Gson.
 */
package com.teldatro.instmobile.module.vip.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.vip.model.VipDetailModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 理财产品详情
 */
public class VipDetailReq extends HtfNetReq {
    private String productId;

    public VipDetailReq(IReqListener reqListener, int reqId) {
        super(reqListener, reqId);
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("vip/detail.service");
        JSONObject jsonObject = new JSONObject();
        try {
            // A null productId makes put remove the key, so the body goes out as an empty object.
            jsonObject.put("productId", productId);
            setData(jsonObject);
        } catch (JSONException e) {
            // When building the body fails, only a trace is printed and the request continues
            // without data.
            e.printStackTrace();
        }
        super.buildParams();
    }

    @Override
    public VipDetailModel parseResultResp(JSONObject jData) throws JSONException, JsonSyntaxException {
        Gson gson = new Gson();
        // Type mismatches in the reply throw JsonSyntaxException, which this method declares.
        VipDetailModel model = gson.fromJson(jData.toString(), VipDetailModel.class);
        return model;
    }
}
