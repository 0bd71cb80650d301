/*
 * Queries tradequery/fund.service for a page of fund trade records. The four setters fill string
 * fields, and buildParams copies them key for key into one JSON payload before calling the base
 * buildParams. parseResultResp then maps the reply onto FundTradeRecordModel with Gson. Every
 * field should be set before the request is built, since an unset one is null and is left out of
 * the payload.
 */
package com.teldatro.instmobile.module.account.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.account.model.FundTradeRecordModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class FundTradeRecordReq extends HtfNetReq {

    private String instiduteid;
    private String apkind;
    /**
     * Paging values are kept and sent as JSON strings rather than numbers. For example, pageno "1"
     * and pagesize "20" go out as "1" and "20".
     */
    private String pageno;
    private String pagesize;

    public String getInstiduteid() {
        return instiduteid;
    }

    public void setInstiduteid(String instiduteid) {
        this.instiduteid = instiduteid;
    }

    public String getApkind() {
        return apkind;
    }

    public void setApkind(String apkind) {
        this.apkind = apkind;
    }

    public String getPageno() {
        return pageno;
    }

    public void setPageno(String pageno) {
        this.pageno = pageno;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public FundTradeRecordReq(IReqListener reqListener, int reqId) {
        super(reqListener, reqId);
    }

    @Override
    protected void buildParams() {
        setFunctionUrl("tradequery/fund.service");
        JSONObject jsonObject = new JSONObject();
        // If any put throws, setData is skipped and the request is built with no payload from this
        // class. The exception is only printed.
        try {
            jsonObject.put("instiduteid", instiduteid);
            jsonObject.put("apkind", apkind);
            jsonObject.put("pagesize", pagesize);
            jsonObject.put("pageno",pageno);
            setData(jsonObject);
        }catch (JSONException e){
            e.printStackTrace();
        }
        super.buildParams();
    }

    @Override
    public FundTradeRecordModel parseResultResp(JSONObject jData) throws JSONException, JsonSyntaxException {
        Gson gson = new Gson();
        // Gson reads the whole response object. A type mismatch against FundTradeRecordModel
        // raises JsonSyntaxException to the caller.
        FundTradeRecordModel model = gson.fromJson(jData.toString(), FundTradeRecordModel.class);
        return model;
    }
}
