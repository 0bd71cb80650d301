/*
 * Posts a mobileNo to login/instnos.service and maps the reply to InstNosModel. The caller sets
 * the number, and buildParams puts it under the key mobileNo before calling the base buildParams.
 * parseResultResp then deserializes the response with Gson.
 */
package com.teldatro.instmobile.module.account.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.account.model.InstNosModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class InstNosReq extends HtfNetReq {

    /**
     * Sent unchanged with no format check. If it is left null, the payload carries no mobileNo
     * key.
     */
    private String mobileNo;

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public InstNosReq(IReqListener reqListener, int reqId) {
        super(reqListener, reqId);
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("login/instnos.service");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobileNo", mobileNo);
            setData(jsonObject);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Runs whether or not the payload was attached, so a failed put still yields a request,
        // just without data.
        super.buildParams();
    }

    @Override
    public InstNosModel parseResultResp(JSONObject jData) throws JSONException, JsonSyntaxException {
        Gson gson = new Gson();
        // A bad JSON shape raises JsonSyntaxException, which the method declares rather than
        // catches.
        InstNosModel model = gson.fromJson(jData.toString(), InstNosModel.class);
        return model;
    }
}
