/*
 * Submits a card binding to user/bindbank.service, sending the accname, bankaccno, bankno,
 * branchname and unionbankno fields as one JSON data object. The class extends the base request
 * without a type argument, so parseResultResp returns Object. The response comes back as the raw
 * JSONObject rather than as a model.
 */
package com.teldatro.instmobile.module.register.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定银行卡请求
 */
public class BindCardReq extends HtfNetReq {
    private String accname;
    private String bankaccno;
    private String bankno;
    private String branchname;
    private String unionbankno;

    public String getAccname() {
        return accname;
    }

    public void setAccname(String accname) {
        this.accname = accname;
    }

    public String getBankaccno() {
        return bankaccno;
    }

    public void setBankaccno(String bankaccno) {
        this.bankaccno = bankaccno;
    }

    public String getBankno() {
        return bankno;
    }

    public void setBankno(String bankno) {
        this.bankno = bankno;
    }

    public String getBranchname() {
        return branchname;
    }

    public void setBranchname(String branchname) {
        this.branchname = branchname;
    }

    public String getUnionbankno() {
        return unionbankno;
    }

    public void setUnionbankno(String unionbankno) {
        this.unionbankno = unionbankno;
    }



    public BindCardReq(IReqListener entity, int id) {
        super(entity, id);
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("user/bindbank.service");
        // All five keys are written from the fields as they stand at build time, and any null one
        // is dropped by put rather than sent as null.
        JSONObject data = new JSONObject();
        try {
            data.put("accname", accname);
            data.put("bankaccno", bankaccno);
            data.put("bankno", bankno);
            data.put("branchname", branchname);
            data.put("unionbankno", unionbankno);
            setData(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.buildParams();
    }

    @Override
    public Object parseResultResp(JSONObject res) throws JSONException, JsonSyntaxException {
        // No parsing is done: callers get the same JSONObject that was passed in, even when it is
        // null.
        return res;
    }
}
