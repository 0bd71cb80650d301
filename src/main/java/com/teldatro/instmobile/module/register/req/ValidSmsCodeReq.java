/*
 * Checks an SMS code with sys/validatesmscode.service. The serialno and verifycode set on the
 * request are sent as JSON data, and the reply is reduced to the serialno it carries. The serialno
 * field shares its name with the value SmsCodeReq returns.
 */
package com.teldatro.instmobile.module.register.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证短信码请求
 */
public class ValidSmsCodeReq extends HtfNetReq<String> {

    public static final String SMS_TYPE_OPENACC = "001";
    private String serialno;
    private String verifycode;

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public ValidSmsCodeReq(IReqListener entity, int id) {
        super(entity, id);
    }

    public String getVerifycode() {
        return verifycode;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("sys/validatesmscode.service");
        JSONObject data = new JSONObject();
        try {
            // Both keys are taken from the fields at build time, and a null one is dropped by put
            // rather than sent.
            data.put("serialno", serialno);
            data.put("verifycode", verifycode);
            setData(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.buildParams();
    }

    @Override
    public String parseResultResp(JSONObject res) throws JSONException, JsonSyntaxException {
        if (res == null){
            return null;
        }
        // Throws JSONException if the reply lacks serialno; a null reply gives null.
        return res.getString("serialno");
    }
}
