/*
 * Sends a registration to user/register.service. Gson serializes the RegisterInfo set on the
 * request into a JSON data object, and its password is replaced by the output of
 * SecurityUtil.encrypt. The JSON response is mapped onto RegisterModel.
 */
package com.teldatro.instmobile.module.register.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.common.utils.SecurityUtil;
import com.teldatro.instmobile.module.register.model.RegisterInfo;
import com.teldatro.instmobile.module.register.model.RegisterModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册请求
 */
public class RegisterReq extends HtfNetReq<RegisterModel> {
    private RegisterInfo registerInfo;

    public RegisterReq(IReqListener entity, int id) {
        super(entity, id);
    }

    public RegisterInfo getRegisterInfo() {
        return registerInfo;
    }

    public void setRegisterInfo(RegisterInfo registerInfo) {
        this.registerInfo = registerInfo;
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("user/register.service");
        Gson gson = new Gson();
        try {
            // Encryption runs first. If registerInfo is null or any step in this block throws, the
            // generic catch prints the error and no data is set.
            String pd=SecurityUtil.encrypt(registerInfo.getPassword());
            JSONObject json = new JSONObject(gson.toJson(registerInfo));
            // Puts the encrypted value under the password key, replacing any value Gson wrote
            // under that key.
            json.put("password",pd);
            setData(json);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.buildParams();
    }

    @Override
    public RegisterModel parseResultResp(JSONObject res) throws JSONException, JsonSyntaxException {
        return new Gson().fromJson(res.toString(),RegisterModel.class);
    }
}
