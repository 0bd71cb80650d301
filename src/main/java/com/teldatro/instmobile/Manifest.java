/*
 * Holds the app's custom push-message permission name as a compile-time constant.
 */
package com.teldatro.instmobile;

public final class Manifest
{
  public static final class permission
  {
    public static final String JPUSH_MESSAGE = "com.teldatro.instmobile.permission.JPUSH_MESSAGE";
  }
}
