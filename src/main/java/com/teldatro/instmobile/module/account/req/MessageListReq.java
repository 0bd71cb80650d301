/*
 * Fetches the message list from message/list.service with a single showTips value in the payload.
 * The reply is deserialized into MessageListModel with Gson.
 */
package com.teldatro.instmobile.module.account.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.account.model.MessageListModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息列表
 */
public class MessageListReq extends HtfNetReq {

    /**
     * Kept as a String and sent as a JSON string, not a boolean. A null value omits the key.
     */
    private String showTips;

    public String getShowTips() {
        return showTips;
    }

    public void setShowTips(String showTips) {
        this.showTips = showTips;
    }

    public MessageListReq(IReqListener reqListener, int reqId) {
        super(reqListener, reqId);
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("message/list.service");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("showTips",showTips);
            setData(jsonObject);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // The base buildParams is called last, after the endpoint and payload are set. It is also
        // called when building the payload failed.
        super.buildParams();
    }

    @Override
    public MessageListModel parseResultResp(JSONObject jData) throws JSONException, JsonSyntaxException {
        Gson gson = new Gson();
        // Gson binds matching keys only, and extra keys in the response are dropped.
        MessageListModel model = gson.fromJson(jData.toString(), MessageListModel.class);
        return model;
    }
}
