/*
 * Base IntentService whose onHandleIntent does nothing, so each queued intent is dropped unless a
 * subclass overrides it.
 */
package com.brilevan.base.component.service;

import android.app.IntentService;
import android.content.Intent;

/**
 * 服务基类：异步(后台)
 */
public class BaseIntentService extends IntentService {
	public BaseIntentService(String name) {
		super(name);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
	}
}
