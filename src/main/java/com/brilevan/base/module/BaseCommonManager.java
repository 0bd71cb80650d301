package com.brilevan.base.module;

/**
 * The como varargs carry caller-specific extras. Each subclass decides what they mean.
 */
public abstract class BaseCommonManager extends BaseManager {
	/** do some thing when server ask to logout*/
	public abstract void doLogout(android.content.Context ctx, java.lang.Object... como);
	
	/** do some thing when server api invalide*/
	public abstract void doApiInvalide(android.content.Context ctx, java.lang.Object... como);
}
