/*
 * Looks up one message through message/detail.service. The caller sets messageId, buildParams
 * sends it as the only payload key, and parseResultResp binds the reply to MesssageDetailModel
 * using Gson.
 */
package com.teldatro.instmobile.module.account.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.account.model.MesssageDetailModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息详情
 */
public class MessageDetailReq extends HtfNetReq {

    /**
     * Must be set before the request is built. A null id leaves the key out of the payload.
     */
    private String messageId;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public MessageDetailReq(IReqListener reqListener, int reqId) {
        super(reqListener, reqId);
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("message/detail.service");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("messageId",messageId);
            // setData runs only after the put succeeds. On JSONException the trace is printed and
            // the base buildParams is still called.
            setData(jsonObject);
        }catch (JSONException e){
            e.printStackTrace();
        }
        super.buildParams();
    }

    @Override
    public MesssageDetailModel parseResultResp(JSONObject jData) throws JSONException, JsonSyntaxException {
        Gson gson = new Gson();
        // The declared JSONException and JsonSyntaxException pass to the caller unhandled.
        MesssageDetailModel model = gson.fromJson(jData.toString(), MesssageDetailModel.class);
        return model;
    }
}
