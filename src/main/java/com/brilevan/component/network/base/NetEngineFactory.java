/*
 * Creates engines by type. Type Default gives one shared AAHHttpEngine built under double-checked
 * locking, and any other type returns null.
 */
package com.brilevan.component.network.base;

import android.content.Context;

import com.brilevan.base.module.Manager;
import com.brilevan.component.network.aah.AAHHttpEngine;

public class NetEngineFactory implements Manager{
	public static final int Default=0;
	public static INetEngine mAsyncHttpEngine;

	public static INetEngine getEngineInstance(Context context,int type)
	{
		INetEngine retHttpEngine=null;
		if(type==Default)
		{
			if(mAsyncHttpEngine==null)
			{
				synchronized(NetEngineFactory.class)
				{
					// The second check inside the lock stops two threads from each building an
					// engine.
					if(mAsyncHttpEngine==null)
					{
						mAsyncHttpEngine=new AAHHttpEngine(context);
					}
				}
			}
			retHttpEngine=mAsyncHttpEngine;
		}
		return retHttpEngine;
	}

	@Override
	public void onDestroy() {
	}
}
