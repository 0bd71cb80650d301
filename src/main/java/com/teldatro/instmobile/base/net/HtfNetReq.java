/*
 * Base for every app request, with T as the model type a subclass parses out of a reply. A
 * subclass hands in its body through setData before buildParams runs. parseNetResp then maps the
 * raw reply to a NetResp. A success retcode gives RESULT_OK carrying the model. Any other retcode,
 * an empty body or a reply that cannot be parsed gives RESULT_FAIL with an error code and
 * description.
 */
package com.teldatro.instmobile.base.net;

import com.brilevan.common.config.BaseErrorCode;
import com.brilevan.component.network.aah.AAHNetReq;
import com.brilevan.component.network.base.IReqListener;
import com.brilevan.component.network.base.NetResp;
import com.google.gson.JsonSyntaxException;
import com.teldatro.instmobile.module.account.manager.AccountManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用的请求基类：表单字段 data 为请求体的 JSON 文本，sessionid 为当前账户的会话；
 * 回包为 {"retcode":0,"retmsg":"ok","data":{...}}，data 交给子类的 parseResultResp 解析成模型。
 */
public abstract class HtfNetReq<T> extends AAHNetReq {
  private static final String KEY_DATA = "data";
  private static final String KEY_SESSION_ID = "sessionid";
  private static final String KEY_RET_CODE = "retcode";
  private static final String KEY_RET_MSG = "retmsg";

  /**
   * The request body; it stays null until setData is called.
   */
  private JSONObject data;

  public HtfNetReq(IReqListener iReqListener, int msgId) {
    super(iReqListener, msgId);
  }

  public void setData(JSONObject data) {
    this.data = data;
  }

  /**
   * Subclasses set the function URL and the body first, then call this.
   */
  @Override
  protected void buildParams() {
    // With no body set, the data field carries "{}", so the server gets a JSON object in every
    // case.
    addReqParam(KEY_DATA, data == null ? "{}" : data.toString());
    // A null session is left out of what is sent.
    addReqParam(KEY_SESSION_ID, AccountManager.getInstance().getAccount().getSessionId());
  }

  @Override
  public NetResp parseNetResp(byte[] body) {
    NetResp resp = new NetResp(this);
    // An empty reply fails at once, before any parsing.
    if (body == null || body.length == 0) {
      setFail(resp, BaseErrorCode.NET_ECODE_EMPTY_DATA, BaseErrorCode.getErrorDesc(BaseErrorCode.NET_ECODE_EMPTY_DATA));
      return resp;
    }
    try {
      JSONObject json = new JSONObject(new String(body, "UTF-8"));
      // getLong throws when retcode is missing or not a number, so such a reply becomes a syntax
      // failure, not a success.
      long retcode = json.getLong(KEY_RET_CODE);
      if (retcode == BaseErrorCode.NET_ECODE_SUCCESS) {
        // optJSONObject returns null when data is missing or is not an object, so parseResultResp
        // must accept null.
        resp.setData(parseResultResp(json.optJSONObject(KEY_DATA)));
        resp.setResult(NetResp.RESULT_OK);
      } else {
        // The server's own code and message are passed on; a missing retmsg becomes "".
        setFail(resp, retcode, json.optString(KEY_RET_MSG));
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Every exception lands here, including any thrown by a subclass's parseResultResp, and
      // becomes the data-syntax error.
      setFail(resp, BaseErrorCode.NET_ECODE_DATA_SYNTAX, BaseErrorCode.getErrorDesc(BaseErrorCode.NET_ECODE_DATA_SYNTAX));
    }
    return resp;
  }

  private void setFail(NetResp resp, long errCode, String errDescrip) {
    resp.setResult(NetResp.RESULT_FAIL);
    resp.setErrCode(errCode);
    resp.setErrDescrip(errDescrip);
  }

  /**
   * 解析回包中的 data 对象
   */
  public abstract T parseResultResp(JSONObject jData) throws JSONException, JsonSyntaxException;
}
