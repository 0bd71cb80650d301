/*
 * Asks for review items: buildParams writes the five query fields into a JSON body for the
 * reviewlist service, and parseResultResp turns the response into a ReviewListModel with Gson.
 * BmManager uses it for both the paged list and the unapproved count.
 */
package com.teldatro.instmobile.module.bizmanage.req;

import com.brilevan.component.network.base.IReqListener;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.bizmanage.model.ReviewListModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BmListReq extends HtfNetReq implements Serializable{

	private static final long serialVersionUID = 1L;
	/** 机构Id*/
	private String instituteid;
    /** 序列号*/
    private String opserialid;
    /**  业务状态　Y(已确认)，N（未确认）， C（取消）*/
    private String status;
    /** 每页记录条数*/
    private String pagesize;
    /**页码*/
    private String pageno;
    
    @Override
	protected void buildParams() {
		setFunctionUrl("tradequery/reviewlist.service");
		try {
			JSONObject params = new JSONObject();
            // org.json drops a key whose value is null, so a field that was never set is left out
            // of the body rather than sent as null.
            params.put("instituteid", instituteid);
            params.put("opserialid", opserialid);
            params.put("status", status);
            params.put("pagesize", pagesize);
            params.put("pageno", pageno);
            setData(params);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
		super.buildParams();
	}
	public BmListReq(IReqListener listener, int msgType) {
		super(listener, msgType);
	}

	@Override
	public ReviewListModel parseResultResp(JSONObject obj) throws JSONException, JsonSyntaxException {
		Gson gson = new Gson();
        // Gson maps the key reviewlist to the list field and ignores other keys; malformed JSON
        // raises JsonSyntaxException to the caller.
        ReviewListModel rs = gson.fromJson(obj.toString(), ReviewListModel.class);
		return rs;
	}
	public String getInstituteid() {
		return instituteid;
	}
	public void setInstituteid(String instituteid) {
		this.instituteid = instituteid;
	}
	public String getOpserialid() {
		return opserialid;
	}
	public void setOpserialid(String opserialid) {
		this.opserialid = opserialid;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getPagesize() {
		return pagesize;
	}
	public void setPagesize(String pagesize) {
		this.pagesize = pagesize;
	}
	public String getPageno() {
		return pageno;
	}
	public void setPageno(String pageno) {
		this.pageno = pageno;
	}
}
