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
	private String messagetype;
	private String publishdate;

	public String getMessageid() {
		return messageid;
	}

	public void setMessageid(String messageid) {
		this.messageid = messageid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getMessagetype() {
		return messagetype;
	}

	public void setMessagetype(String messagetype) {
		this.messagetype = messagetype;
	}

	public String getPublishdate() {
		return publishdate;
	}

	public void setPublishdate(String publishdate) {
		this.publishdate = publishdate;
	}
}
