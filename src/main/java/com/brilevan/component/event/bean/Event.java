/*
 * Mutable event holder; generate fills the number, source and parameters in one call.
 */
package com.brilevan.component.event.bean;

/**
 * 事件：来源模块中的事件号 what 和携带的参数 params
 */
public class Event {
	public int what;
	public SourceBean source;
	public Object params;

	public static Event generate(int what, SourceBean source, Object params) {
		Event event = new Event();
		event.what = what;
		event.source = source;
		event.params = params;
		return event;
	}
}
