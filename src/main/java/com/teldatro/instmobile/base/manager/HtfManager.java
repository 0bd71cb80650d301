/*
 * Sends a request for a business manager after putting the logged-in account's session into the
 * NetEngine header, then posts the request as given.
 */
package com.teldatro.instmobile.base.manager;

import com.brilevan.base.module.BaseManager;
import com.brilevan.base.module.BusCallback;
import com.brilevan.component.network.base.INetEngine;
import com.brilevan.component.network.base.NetEngine;
import com.teldatro.instmobile.base.net.HtfNetReq;
import com.teldatro.instmobile.module.account.manager.AccountManager;

/**
 * 业务管理器基类：请求带上登录账户的会话，经 NetEngine 发出，回包由请求的 HtfReqListener 交给 callback
 */
public abstract class HtfManager extends BaseManager {

  protected void post(int what, BusCallback callback, HtfNetReq request) {
    String sessionId = AccountManager.getInstance().getAccount().getSessionId();
    INetEngine engine = NetEngine.getInstance();
    // A null session is sent as an empty header value rather than as null.
    engine.setHeaderSession(sessionId == null ? "" : sessionId);
    engine.postReq(request);
  }
}
