/*
 * Request for the wealth product list: it takes no parameters, sets only the list service path and
 * leaves the body to the base class. The reply is read into a VipListModel with Gson.
 */
package com.teldatro.instmobile.module.vip.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.vip.model.VipListModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 理财产品列表
 */
public class VipListReq extends HtfNetReq {
    public VipListReq(IReqListener reqListener, int reqId) {
        super(reqListener, reqId);
    }

    @Override
    protected void buildParams() {
        // No setData call is made here, so this request carries no body of its own.
        setFunctionUrl("vip/list.service");
        super.buildParams();
    }

    @Override
    public VipListModel parseResultResp(JSONObject jData) throws JSONException, JsonSyntaxException {
        Gson gson = new Gson();
        // A reply without the expected fields yields a model whose fields are null, not an error.
        VipListModel model = gson.fromJson(jData.toString(), VipListModel.class);
        return model;
    }
}
