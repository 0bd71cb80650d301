/*
 * Fetches a list of ID types from user/enptridtypelist.service with no request data and maps the
 * response onto IdTypeModel. InstIdTypeReq has the same shape but calls user/eidtypelist.service
 * and uses its own model.
 */
package com.teldatro.instmobile.module.register.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.register.model.IdTypeModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 证件类型
 */
public class IdTypeReq extends HtfNetReq<IdTypeModel> {

    public IdTypeReq(IReqListener entity, int id) {
        super(entity, id);
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("user/enptridtypelist.service");
        super.buildParams();
    }

    @Override
    public IdTypeModel parseResultResp(JSONObject res) throws JSONException, JsonSyntaxException {
        // The response is turned back into text and then read by Gson.
        return new Gson().fromJson(res.toString(),IdTypeModel.class);
    }
}
