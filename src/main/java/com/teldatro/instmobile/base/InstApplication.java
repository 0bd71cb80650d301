/*
 * Application class that gives the base application its initializer, its config file stream and
 * its network settings. The net config is built and initialised on first request and then cached
 * in a field, so InstAppInitializer.initNetEngine and later callers share one object.
 */
package com.teldatro.instmobile.base;

import android.content.res.AssetManager;

import com.brilevan.base.app.BaseAppInitializer;
import com.brilevan.base.app.BaseApplication;
import com.brilevan.base.module.BaseAccManager;
import com.brilevan.base.module.BaseCommonManager;
import com.brilevan.common.config.NetConfig;
import com.teldatro.instmobile.common.config.InstNetConfig;

import java.io.IOException;
import java.io.InputStream;

public class InstApplication extends BaseApplication {
  private NetConfig netConfig;

  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  public BaseAppInitializer getAppInitializer() {
    return InstAppInitializer.getInstance();
  }

  @Override
  public BaseAccManager getAccManager() {
    return null;
  }

  @Override
  public BaseCommonManager getCommonManager() {
    return null;
  }

  @Override
  public InputStream getConfigInputStream() {
    // Opens config.ini from the assets; if opening fails, the stack trace is printed and null is
    // returned, and an opened stream is left for the caller to close.
    AssetManager am = getResources().getAssets();
    InputStream is1 = null;
    try {
      is1 = am.open("config.ini");
    } catch ( IOException e ) {
      e.printStackTrace();
    }
    return is1;
  }

  @Override
  public NetConfig getNetConfig() {
    if ( netConfig == null ) {
      netConfig = new InstNetConfig();
      netConfig.init( this );
    }
    return netConfig;
  }
}
