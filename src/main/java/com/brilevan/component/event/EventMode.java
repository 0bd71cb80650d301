package com.brilevan.component.event;

/**
 * 事件分发线程模式，对应 IObserver 的四个回调
 */
public enum EventMode {
	/** 在发送事件的线程中回调 onEventPostThread */
	PostThread,
	/** 在主线程中回调 onEventMainThread */
	MainThread,
	/** 在后台线程中回调 onEventBackgroundThread，发送线程不是主线程时直接在发送线程回调 */
	BackgroundThread,
	/** 每个事件在新的线程中回调 onEventAsync */
	Async
}
