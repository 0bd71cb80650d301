/*
 * Requests province data from user/provice.service, sending the province field set on the request
 * as its only data entry, and maps the JSON response onto ProvinceModel with Gson. The build steps
 * match CityReq apart from endpoint and model.
 */
package com.teldatro.instmobile.module.register.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.register.model.ProvinceModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开户省份请求
 */
public class ProvinceReq extends HtfNetReq<ProvinceModel> {
    private String province;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("user/provice.service");
        // If province was never set, put removes the key and an empty data object is still
        // attached.
        JSONObject data = new JSONObject();
        try {
            data.put("province", province);
            setData(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.buildParams();
    }

    public ProvinceReq(IReqListener entity, int id) {
        super(entity, id);
    }

    @Override
    public ProvinceModel parseResultResp(JSONObject res) throws JSONException, JsonSyntaxException {
        return new Gson().fromJson(res.toString(),ProvinceModel.class);
    }
}
