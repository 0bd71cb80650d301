/*
 * Asks user/city.service for the cities of one province. The province set on the request is sent
 * as the only data field, and Gson maps the JSON response onto CityModel.
 */
package com.teldatro.instmobile.module.register.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.register.model.CityModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开户市请求
 */
public class CityReq extends HtfNetReq<CityModel> {
    private String province;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("user/city.service");
        JSONObject data = new JSONObject();
        try {
            // If province is still null, put removes the key, so the data object goes out empty.
            data.put("province", province);
            setData(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.buildParams();
    }

    public CityReq(IReqListener entity, int id) {
        super(entity, id);
    }

    @Override
    public CityModel parseResultResp(JSONObject res) throws JSONException, JsonSyntaxException {
        // Response keys with no matching CityModel field are ignored by Gson, and fields with no
        // key keep their defaults.
        return new Gson().fromJson(res.toString(),CityModel.class);
    }
}
