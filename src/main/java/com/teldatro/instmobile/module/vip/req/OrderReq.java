/*
 * Order request for a wealth product: buildParams sends productId and the amount on the order
 * service path, then calls the base buildParams. The reply is not mapped to a model.
 */
package com.teldatro.instmobile.module.vip.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 理财产品下单
 */
public class OrderReq extends HtfNetReq {
    private String productId;
    private String amt;

    public OrderReq(IReqListener reqListener, int reqId) {
        super(reqListener, reqId);
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("vip/order.service");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("productId", productId);
            // The amount is sent as the string it was set with, unparsed. A null amount or product
            // id leaves that key out of the body.
            jsonObject.put("amt", amt);
            setData(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.buildParams();
    }

    @Override
    public Object parseResultResp(JSONObject jData) throws JSONException, JsonSyntaxException {
        // The raw reply object is returned as is, so callers read its fields themselves.
        return jData;
    }
}
