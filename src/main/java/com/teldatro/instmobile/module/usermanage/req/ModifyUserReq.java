/*
 * Network request for modifying a user. buildParams points it at user/modify.service and sends the
 * whole OperatorInfo as Gson-made JSON. parseResultResp returns the response JSON object
 * unchanged.
 */
package com.teldatro.instmobile.module.usermanage.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.login.model.OperatorInfo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改用户
 */
public class ModifyUserReq extends HtfNetReq {
    private OperatorInfo operatorInfo;

    public OperatorInfo getOperatorInfo() {
        return operatorInfo;
    }

    public void setOperatorInfo(OperatorInfo operatorInfo) {
        this.operatorInfo = operatorInfo;
    }

    public ModifyUserReq(IReqListener reqListener, int msgId) {
        super(reqListener, msgId);
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("user/modify.service");
        Gson gson = new Gson();
        try {
            // Null fields are omitted by Gson's default settings. A null operatorInfo becomes the
            // text null, which JSONObject rejects; the printed exception leaves setData uncalled
            // before the base params are built.
            setData(new JSONObject(gson.toJson(operatorInfo)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.buildParams();
    }

    @Override
    public Object parseResultResp(JSONObject data) throws JSONException,
            JsonSyntaxException {
        return data;
    }
}
