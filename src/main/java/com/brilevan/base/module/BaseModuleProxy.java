package com.brilevan.base.module;

import android.content.Context;

/**
 * Same init and destory lifecycle as BaseManager, but a separate type rather than a subclass of
 * it.
 */
public abstract class BaseModuleProxy {
	/** Proxy 初始化 */
	public abstract void init(Context ctx);

	/** Proxy 释放 */
	public abstract void destory();
}
