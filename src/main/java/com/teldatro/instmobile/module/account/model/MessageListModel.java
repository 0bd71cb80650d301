/*
 * Wraps the message list; getMessagelist returns null if no list was set.
 */
package com.teldatro.instmobile.module.account.model;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表
 */
public class MessageListModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<Message> messagelist;

	public List<Message> getMessagelist() {
		return messagelist;
	}
}
