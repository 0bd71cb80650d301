/*
 * A message or notice with id, title, content, type and publish date, all as strings with getters
 * only.
 */
package com.teldatro.instmobile.module.account.model;

import java.io.Serializable;

/**
 * 消息/公告，messagetype "0" 为消息
 */
public class Message implements Serializable {
	private static final long serialVersionUID = 1L;
	private String messageid;
	private String title;
	private String content;
	/**
	 * The type is text, so it must be compared as a string, not as a number.
	 */
	private String messagetype;
	/**
	 * The date is kept as received; MessageDetailActivity shows it unchanged.
	 */
	private String publishdate;

	public String getMessageid() {
		return messageid;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getMessagetype() {
		return messagetype;
	}

	public String getPublishdate() {
		return publishdate;
	}
}
