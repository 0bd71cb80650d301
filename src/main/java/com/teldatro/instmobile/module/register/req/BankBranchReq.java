/*
 * Builds a bank branch lookup request. The four filter fields set through the setters are packed
 * into a JSON data object for user/bankbranch.service, and Gson maps the JSON response onto
 * BankBranchModel. Set the filters before buildParams runs, because it reads them at that point.
 */
package com.teldatro.instmobile.module.register.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.register.model.BankBranchModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行支行查询请求
 */
public class BankBranchReq extends HtfNetReq<BankBranchModel> {
    private String province;
    private String city;
    private String bankname;
    private String keyword;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("user/bankbranch.service");
        // A null filter is not sent: with org.json, put with a null value removes the key instead
        // of storing null.
        JSONObject data = new JSONObject();
        try {
            data.put("province", province);
            data.put("city", city);
            data.put("bankname", bankname);
            data.put("keyword", keyword);

            setData(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.buildParams();
    }

    public BankBranchReq(IReqListener entity, int id) {
        super(entity, id);
    }

    @Override
    public BankBranchModel parseResultResp(JSONObject res) throws JSONException, JsonSyntaxException {
        // Gson reads the response text, so model field names must match the response keys.
        return new Gson().fromJson(res.toString(), BankBranchModel.class);
    }
}
