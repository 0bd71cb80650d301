/*
 * Immutable pair of module name and sending object, fixed at construction.
 */
package com.brilevan.component.event.bean;

/**
 * 事件来源：模块名称（观察者按它注册）和发送者
 */
public class SourceBean {
	public final String name;
	public final Object sender;

	public SourceBean(String name, Object sender) {
		this.name = name;
		this.sender = sender;
	}
}
