/*
 * Sets up the app's process-wide services on top of the shared base initializer. init runs the
 * base setup first, then the empty extras hook, then the account and message managers, and last
 * the push SDK. The network engine takes its host address from the application's lazily built net
 * config, so that config is created on first use here if nothing asked for it earlier.
 */
package com.teldatro.instmobile.base;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.brilevan.base.app.BaseAppInitializer;
import com.brilevan.common.config.NetConfig;
import com.brilevan.component.network.base.NetEngine;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.account.manager.MsgManager;

public class InstAppInitializer extends BaseAppInitializer {
  private static InstAppInitializer instance = null;

  /**
   * Creates the instance on the first call and returns that same stored object on later calls.
   */
  public static InstAppInitializer getInstance() {
    if ( instance == null ) {
      synchronized ( InstAppInitializer.class ) {
        instance = new InstAppInitializer();
      }
    }

    return instance;
  }
  @Override
  public void init(Context context) {
    super.init(context);
    initExtras(context);
    initManagers(context);
    initJPush(context);
  }

  private void initJPush(Context context) {
    JPushInterface.init(context);
  }

  @Override
  protected void initSocialComponent(Context context) {
    super.initSocialComponent(context);
  }

  /**
   * 其他初始化
   */
  private void initExtras(Context context) {

  }
  @Override
  public void release( Context context ) {
    super.release(context);
  }

  private void initManagers( Context context ) {
    AccountManager.getInstance().init(context);
    MsgManager.getInstance().init(context);
  }

  @Override
  public void initNetEngine( Context context ) {
    NetConfig netConfig = InstApplication.getInstance().getNetConfig();
    // Host slots 0 and 1 both point at the same HTTP URL read from the config.
    NetEngine.getInstance().setHostUrl( 0, netConfig.getHttpUrl());
    NetEngine.getInstance().setHostUrl( 1, netConfig.getHttpUrl());

  }



  @Override
  public void refreshNetEngine( Context context ) {

  }


}
