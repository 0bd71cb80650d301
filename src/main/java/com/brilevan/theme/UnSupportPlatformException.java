/*
 * Checked exception for an unsupported platform; its four constructors pass message and cause
 * straight to Exception.
 */
package com.brilevan.theme;

public class UnSupportPlatformException
  extends Exception
{
  public UnSupportPlatformException() {}
  
  public UnSupportPlatformException(String detailMessage, Throwable throwable)
  {
    super(detailMessage, throwable);
  }
  
  public UnSupportPlatformException(String detailMessage)
  {
    super(detailMessage);
  }
  
  public UnSupportPlatformException(Throwable throwable)
  {
    super(throwable);
  }
}
