/*
 * Fetches ID types from user/eidtypelist.service with no request data and maps the JSON response
 * onto InstIdTypeModel with Gson. It differs from IdTypeReq only in endpoint and model.
 */
package com.teldatro.instmobile.module.register.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.register.model.InstIdTypeModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 证件类型
 */
public class InstIdTypeReq extends HtfNetReq<InstIdTypeModel> {

    public InstIdTypeReq(IReqListener entity, int id) {
        super(entity, id);
    }

    @Override
    protected void buildParams() {
        // There is no setData call, so this request adds only the endpoint before
        // super.buildParams runs.
        setFunctionUrl("user/eidtypelist.service");
        super.buildParams();
    }

    @Override
    public InstIdTypeModel parseResultResp(JSONObject res) throws JSONException, JsonSyntaxException {
        return new Gson().fromJson(res.toString(),InstIdTypeModel.class);
    }
}
