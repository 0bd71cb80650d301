/*
 * Network request for adding a user. buildParams points it at user/add.service and sends the whole
 * OperatorInfo, serialized by Gson, as its data. parseResultResp returns the response JSON object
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

public class AddUserReq extends HtfNetReq {
    private OperatorInfo operatorInfo;
    public AddUserReq(IReqListener reqListener, int msgId) {
        super(reqListener, msgId);
    }

    public OperatorInfo getOperatorInfo() {
        return operatorInfo;
    }

    public void setOperatorInfo(OperatorInfo operatorInfo) {
        this.operatorInfo = operatorInfo;
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("user/add.service");
        Gson gson = new Gson();
        try {
            // Gson skips null fields by default, so only fields set on operatorInfo are sent. A
            // null operatorInfo serializes to the text null, which JSONObject rejects; the
            // exception is only printed, and setData is skipped.
            setData(new JSONObject(gson.toJson(operatorInfo)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs last, after the function URL and data have been set on this request.
        super.buildParams();
    }

    @Override
    public Object parseResultResp(JSONObject data) throws JSONException,
            JsonSyntaxException {
        return data;
    }
}
