/*
 * Builds the login call: the caller sets the credential fields, then buildParams packs them into a
 * JSON body for the login service path, and parseResultResp turns the server's reply into a
 * LoginModel. The listener and tag are handed unchanged to HtfNetReq.
 */
package com.teldatro.instmobile.module.login.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.login.model.LoginModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:<br>
 * 登录请求
 *
 */
public class LoginReq extends HtfNetReq {

    //手机登录号
    public static final String KEY_1="mobileNo";
    //用户登录号
    public static final String KEY_2="instIdNo";
    //用户登陆密码
    public static final String KEY_3="password";

    /**
     * Request key for the role; the device token and institution id type are written with literal
     * keys instead.
     */
    public static final String KEY_4="role";

    private String mobileNo;

    private String instIdNo;

    private String password;

    private String role;

    private String deviceToken;

    /**机构标识类型*/
    private String instIdTp;

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getInstIdNo() {
        return instIdNo;
    }

    public void setInstIdNo(String instIdNo) {
        this.instIdNo = instIdNo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getInstIdTp() {
        return instIdTp;
    }

    public void setInstIdTp(String instIdTp) {
        this.instIdTp = instIdTp;
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("login/login.service");

        // org.json drops a key whose value is null, so any field never set is left out of the body
        // rather than sent as null.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put(KEY_1, mobileNo);
            jsonObject.put(KEY_2, instIdNo);
            jsonObject.put(KEY_3, password);
            jsonObject.put(KEY_4, role);
            jsonObject.put("deviceToken", deviceToken);
            jsonObject.put("instIdTp",instIdTp);
            setData(jsonObject);
        } catch (JSONException e) {
            // On a JSON error setData is skipped, yet super.buildParams below still runs.
            e.printStackTrace();
        }
        super.buildParams();
    }

    public LoginReq(IReqListener listener,int tag){
        super(listener, tag);
    }

    @Override
    public LoginModel parseResultResp(JSONObject jsonObject) throws JSONException, JsonSyntaxException {
        // Re-serializes the reply to a string so Gson can map it; keys matching no field are
        // ignored, missing ones stay null, and malformed content throws JsonSyntaxException.
        Gson gson = new Gson();
        LoginModel model = gson.fromJson(jsonObject.toString(),LoginModel.class);
        return model;
    }
}
