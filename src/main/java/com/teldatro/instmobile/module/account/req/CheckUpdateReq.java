/*
 * Asks version/check.service about updates. The caller sets hashvalue, buildParams wraps it in a
 * one-key JSON payload, and parseResultResp maps the response object onto CheckUpdateModel with
 * Gson. setHashvalue has to be called before the request is built for the value to be sent.
 */
package com.teldatro.instmobile.module.account.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.account.model.CheckUpdateModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckUpdateReq extends HtfNetReq {
    /**
     * Sent as-is under the key hashvalue. A null value leaves the key out, because org.json put
     * with a null value removes the mapping.
     */
    private String hashvalue;


    public CheckUpdateReq(IReqListener reqListener, int reqId) {
        super(reqListener, reqId);
    }

    @Override
    public CheckUpdateModel parseResultResp(JSONObject jData) throws JSONException, JsonSyntaxException {
        Gson gson = new Gson();
        // CheckUpdateModel fields with no matching key keep their defaults. A shape mismatch
        // surfaces to the caller as JsonSyntaxException.
        CheckUpdateModel model = gson.fromJson(jData.toString(), CheckUpdateModel.class);
        return model;
    }

    public String getHashvalue() {
        return hashvalue;
    }

    public void setHashvalue(String hashvalue) {
        this.hashvalue = hashvalue;
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("version/check.service");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("hashvalue", hashvalue);
            setData(jsonObject);
        }catch (JSONException e){
            e.printStackTrace();
        }
        super.buildParams();
    }
}
