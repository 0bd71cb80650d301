/*
 * Sends the logout call with no body of its own, setting only the logout service path, and does
 * not parse the reply.
 */
package com.teldatro.instmobile.module.login.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *退出登录
 */
public class LogoutReq extends HtfNetReq {

    public LogoutReq(IReqListener listener,int tag){
        super(listener, tag);
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("login/logout.service");
        super.buildParams();
    }

    @Override
    public Object parseResultResp(JSONObject jsonObject) throws JSONException, JsonSyntaxException {

        // The reply is not read; callers always receive null as the result.
        return null;
    }

}
