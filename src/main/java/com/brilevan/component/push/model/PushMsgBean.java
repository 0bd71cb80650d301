/*
 * Serializable push message carrying only its type string, with a plain getter and setter.
 */
package com.brilevan.component.push.model;

import java.io.Serializable;

/**
 * 推送消息，type 为消息类型（对应红点菜单项）
 */
public class PushMsgBean implements Serializable {
	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
