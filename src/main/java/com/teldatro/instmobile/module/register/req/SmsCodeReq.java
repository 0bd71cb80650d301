/*
 * Asks sys/smscode.service to send a verification code. busicode and phonenum go out as JSON data,
 * and the reply is reduced to its serialno string. ValidSmsCodeReq sends a field of the same name
 * alongside the entered code.
 */
package com.teldatro.instmobile.module.register.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取验证码请求
 */
public class SmsCodeReq extends HtfNetReq<String> {

    public static final String SMS_TYPE_OPENACC = "001";
    private String busicode;
    private String phonenum;

    public String getBusicode() {
        return busicode;
    }

    public void setBusicode(String busicode) {
        this.busicode = busicode;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }
    public SmsCodeReq(IReqListener entity, int id) {
        super(entity, id);
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("sys/smscode.service");
        JSONObject data = new JSONObject();
        try {
            // An unset busicode falls back to SMS_TYPE_OPENACC, so a null busicode sends "001".
            data.put("busicode", busicode != null ? busicode : SMS_TYPE_OPENACC);
            data.put("phonenum", phonenum);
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
        // getString throws JSONException when serialno is absent, while a null response returns
        // null instead.
        String sno = res.getString("serialno");
        return sno;
    }
}
