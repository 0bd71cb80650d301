package com.brilevan.component.event;

/**
 * 事件分发线程模式，对应 IObserver 的回调
 */
public enum EventMode {
	/** 在发送事件的线程中回调 onEventPostThread */
	PostThread,
	/** 在主线程中回调 onEventMainThread */
	MainThread
}
