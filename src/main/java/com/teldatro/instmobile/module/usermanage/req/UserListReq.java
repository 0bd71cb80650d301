/*
 * Request for the user list at user/childrenlist.service, which sets no data of its own.
 * parseResultResp converts the response JSON into a UserListModel through Gson.
 */
package com.teldatro.instmobile.module.usermanage.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.usermanage.model.UserListModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class UserListReq extends HtfNetReq {

    public UserListReq(IReqListener reqListener, int msgId) {
        super(reqListener, msgId);
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("user/childrenlist.service");
        super.buildParams();
    }

    @Override
    public UserListModel parseResultResp(JSONObject data) throws JSONException,
            JsonSyntaxException {
        Gson gson = new Gson();
        // The response object is reserialized to a string for Gson. Unknown keys are dropped, and
        // an absent operatorList key leaves the list null.
        return gson.fromJson(data.toString(), UserListModel.class);
    }
}
