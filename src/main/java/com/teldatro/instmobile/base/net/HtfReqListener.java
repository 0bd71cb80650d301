/*
 * Connects the network layer to business callbacks. Each NetResp becomes a BusResult tagged with
 * the what code fixed at construction, and it is delivered to the callback on the main thread.
 */
package com.teldatro.instmobile.base.net;

import android.os.Handler;
import android.os.Looper;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.component.network.base.IReqListener;
import com.brilevan.component.network.base.NetReq;
import com.brilevan.component.network.base.NetResp;

/**
 * 把网络回包转成 BusResult，在主线程交给 BusCallback
 */
public class HtfReqListener implements IReqListener {
  /**
   * Both fields are fixed per listener, so each request needs its own listener to carry its own
   * what code.
   */
  private BusCallback callback;
  private int what;

  public HtfReqListener(BusCallback callback, int what) {
    this.callback = callback;
    this.what = what;
  }

  @Override
  public void onResp(NetResp netResp) {
    // Declared final because the Runnable below captures it.
    final BusResult result = new BusResult(what);
    if (netResp.getResult() == NetResp.RESULT_OK) {
      result.setResult(BusResult.RESULT_SUCCESS);
    } else {
      // Every non-OK response maps here, including failures the server reported through its
      // retcode.
      result.setResult(BusResult.RESULT_NET_FAIL);
    }
    // Data, code and description are copied whatever the outcome, so a failed result still carries
    // its error code and message.
    result.setData(netResp.getData());
    result.setErrCode(netResp.getErrCode());
    result.setErrDescrip(netResp.getErrDescrip());
    // On the main thread the callback runs synchronously; from any other thread it is posted to
    // the main looper so it can touch views.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      callback.onResult(result);
    } else {
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          callback.onResult(result);
        }
      });
    }
  }

  /**
   * BusResult carries no progress, so nothing is passed on.
   */
  @Override
  public void onUpdateProgeress(NetReq request, int totalSize, int currentSize) {
  }
}
