/*
 * Thin HandlerThread subclass whose two constructors pass the thread name, and optionally a
 * priority, straight to the platform class.
 */
package com.brilevan.base.component.other;

import android.os.HandlerThread;

/**
 * 多线程处理模块
 */
public class BaseHandlerThread extends HandlerThread {
	public BaseHandlerThread(String name) {
		super(name);
	}

	public BaseHandlerThread(String name, int priority) {
		super(name, priority);
	}
}
