/*
 * Network request for deleting a user. buildParams points it at user/del.service and sends the
 * full OperatorInfo as Gson-made JSON, not just an id. parseResultResp hands back the response
 * JSON object unchanged.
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
 * 删除用户
 */
public class DelUserReq extends HtfNetReq {

    private OperatorInfo operatorInfo;

    public OperatorInfo getOperatorInfo() {
        return operatorInfo;
    }

    public void setOperatorInfo(OperatorInfo operatorInfo) {
        this.operatorInfo = operatorInfo;
    }

    public DelUserReq(IReqListener reqListener, int msgId) {
        super(reqListener, msgId);
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("user/del.service");
        try {
            Gson gson = new Gson();
            // Gson leaves out null fields by default. If operatorInfo is null, the text null makes
            // JSONObject throw; the exception is only printed, setData is skipped, and the base
            // params are still built.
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
