/*
 * Posts files to user/uploadfile.service by serializing the MultiUploadFile set on the request
 * with Gson and attaching the result as the JSON data. The response is not parsed.
 */
package com.teldatro.instmobile.module.register.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.register.model.MultiUploadFile;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadFileReq extends HtfNetReq {
    private MultiUploadFile uploadFiles;

    public UploadFileReq(IReqListener entity, int id) {
        super(entity, id);
    }

    public MultiUploadFile getUploadFiles() {
        return uploadFiles;
    }

    public void setUploadFiles(MultiUploadFile uploadFiles) {
        this.uploadFiles = uploadFiles;
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("user/uploadfile.service");
        Gson gson = new Gson();
        try {
            // If uploadFiles is null, gson.toJson gives the text null and the JSONObject
            // constructor throws JSONException, so no data is set before super.buildParams runs.
            JSONObject json = new JSONObject(gson.toJson(uploadFiles));
            setData(json);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.buildParams();
    }

    @Override
    public Object parseResultResp(JSONObject object) throws JSONException,
            JsonSyntaxException {
        // Always yields null, whatever the server returns.
        return null;
    }
}
