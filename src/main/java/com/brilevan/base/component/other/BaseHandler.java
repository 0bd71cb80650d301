/*
 * Handler that times each message it dispatches in wall-clock milliseconds. After normal dispatch,
 * it reports the start time, end time, handler and message to HandlerMonitor.
 */
package com.brilevan.base.component.other;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brilevan.component.thread.HandlerMonitor;

/**
 * 框架 Handler：每条消息的处理耗时交给 HandlerMonitor 统计
 */
public class BaseHandler extends Handler {
	/**
	 * Kept here because Handler exposes no getter for its callback; stays null with the
	 * one-argument constructor.
	 */
	private Callback mCallbackEx = null;

	public BaseHandler(Looper looper) {
		super(looper);
	}

	public BaseHandler(Looper looper, Callback callback) {
		super(looper, callback);
		mCallbackEx = callback;
	}

	/**
	 * 构造时传入的 Callback（Handler 本身的 mCallback 不可访问）
	 */
	public Callback getCallbackEx() {
		return mCallbackEx;
	}

	@Override
	public void dispatchMessage(Message msg) {
		long begin = System.currentTimeMillis();
		super.dispatchMessage(msg);
		// Reported only after dispatch returns, so a message whose handling throws is never
		// reported.
		HandlerMonitor.getInstacne().checkMessage(begin, System.currentTimeMillis(), this, msg, false);
	}
}
