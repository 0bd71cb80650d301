/*
 * Holds the process-wide default engine, fetched on first use from NetEngineFactory with the
 * application context.
 */
package com.brilevan.component.network.base;

import com.brilevan.base.app.BaseApplication;

public class NetEngine {
	public static INetEngine mNetEngine;
	public static final int Default=0;

	public static INetEngine getInstance()
	{
		if(mNetEngine==null)
		{
			synchronized(NetEngine.class)
			{
				// The factory keeps a single instance itself, so later calls get the same engine.
				mNetEngine=NetEngineFactory.getEngineInstance(BaseApplication.getInstance(), Default);
			}
		}
		return mNetEngine;
	}

}
