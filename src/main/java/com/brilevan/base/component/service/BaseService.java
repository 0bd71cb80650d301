/*
 * Base started service that returns null from onBind, so clients cannot bind unless a subclass
 * overrides it.
 */
package com.brilevan.base.component.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 服务基类
 */
public class BaseService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
