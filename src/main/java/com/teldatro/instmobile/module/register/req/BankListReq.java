/*
 * Requests the list of supported banks from user/banklist.service with no data of its own, and
 * maps the JSON response onto BankListModel with Gson.
 */
package com.teldatro.instmobile.module.register.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.register.model.BankListModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支持银行列表请求
 */
public class BankListReq extends HtfNetReq<BankListModel> {

    @Override
    protected void buildParams() {
        // The URL is set before super.buildParams runs; no data object is attached.
        setFunctionUrl("user/banklist.service");
        super.buildParams();
    }

    public BankListReq(IReqListener entity, int id) {
        super(entity, id);
    }

    @Override
    public BankListModel parseResultResp(JSONObject res) throws JSONException, JsonSyntaxException {
        return new Gson().fromJson(res.toString(),BankListModel.class);
    }
}
