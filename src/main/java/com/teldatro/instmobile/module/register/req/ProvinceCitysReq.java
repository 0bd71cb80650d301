/*
 * Loads all provinces with their cities in one call to user/provincecitys.service, sending no
 * data, and maps the JSON response onto ProvinceCitysModel with Gson.
 */
package com.teldatro.instmobile.module.register.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.register.model.ProvinceCitysModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开户所有省市
 */
public class ProvinceCitysReq extends HtfNetReq<ProvinceCitysModel> {

    @Override
    protected void buildParams() {
        setFunctionUrl("user/provincecitys.service");
        super.buildParams();
    }

    public ProvinceCitysReq(IReqListener entity, int id) {
        super(entity, id);
    }

    @Override
    public ProvinceCitysModel parseResultResp(JSONObject res) throws JSONException, JsonSyntaxException {
        // Missing keys leave ProvinceCitysModel fields at their Gson defaults instead of failing,
        // while malformed JSON throws JsonSyntaxException to the caller.
        return new Gson().fromJson(res.toString(),ProvinceCitysModel.class);
    }
}
