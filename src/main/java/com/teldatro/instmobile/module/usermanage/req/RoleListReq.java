/*
 * Request for the role list at user/rolelist.service, which sets no data of its own.
 * parseResultResp converts the response JSON into a RoleListModel through Gson.
 */
package com.teldatro.instmobile.module.usermanage.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.usermanage.model.RoleListModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取角色列表
 */
public class RoleListReq extends HtfNetReq {
    public RoleListReq(IReqListener reqListener, int msgId) {
        super(reqListener, msgId);
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("user/rolelist.service");
        super.buildParams();
    }

    @Override
    public RoleListModel parseResultResp(JSONObject data) throws JSONException,
            JsonSyntaxException {
        Gson gson = new Gson();
        // The JSONObject is turned back into a string so Gson can map it. JSON keys with no
        // matching field are ignored, and missing keys leave fields null.
        return gson.fromJson(data.toString(), RoleListModel.class);
    }
}
