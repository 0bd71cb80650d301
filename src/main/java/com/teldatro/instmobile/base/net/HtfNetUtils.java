/*
 * Helpers that screens call on a BusResult: one checks for success, the other reports a failure to
 * the user.
 */
package com.teldatro.instmobile.base.net;

import android.content.Context;

import com.brilevan.base.module.BusResult;
import com.brilevan.common.config.BaseErrorCode;
import com.brilevan.common.utils.view.ToastUtils;
import com.teldatro.instmobile.module.account.manager.AccountManager;

/**
 * 网络结果处理工具类
 */
public class HtfNetUtils {

  /**
   * 请求是否成功
   */
  public static boolean isSuccessed(BusResult result) {
    // A null result counts as a failure.
    return result != null && result.getResult() == BusResult.RESULT_SUCCESS;
  }

  /**
   * 失败时提示错误信息；会话超时则退出登录，回到登录入口
   */
  public static void dealErrorResult(BusResult result, Context context) {
    // A screen already gone (a fragment's null activity) has nothing to show on.
    if (isSuccessed(result) || context == null) {
      // On success, nothing is shown and no logout happens.
      return;
    }
    ToastUtils.show(context, result.getErrDescrip());
    // Only the session-timeout code logs out, and it does so after the toast has been shown.
    if (result.getErrCode() == BaseErrorCode.NET_ECODE_SID_TIMEOUT) {
      AccountManager.getInstance().logout(context);
    }
  }
}
