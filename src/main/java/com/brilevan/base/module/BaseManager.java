/*
 * Base for managers set up with init(Context) and released with destory.
 */
package com.brilevan.base.module;

import android.content.Context;

public abstract class BaseManager {
	public abstract void init(Context ctx);

	public abstract void destory();
}
