/*
 * Callbacks an event observer implements; EventCenter.post calls onEventPostThread or
 * onEventMainThread, chosen by the subscription's mode.
 */
package com.brilevan.component.event;

import com.brilevan.component.event.bean.Event;

/**
 * 事件观察者，按注册时的 EventMode 回调对应方法
 */
public interface IObserver {
	void onEventMainThread(Event event);

	void onEventPostThread(Event event);

	void onEventAsync(Event event);

	void onEventBackgroundThread(Event event);
}
