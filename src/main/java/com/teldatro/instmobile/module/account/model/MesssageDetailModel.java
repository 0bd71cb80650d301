/*
 * MessageDetailActivity casts its result data to this type.
 */
package com.teldatro.instmobile.module.account.model;

/**
 * 消息详情：与列表中的消息字段相同
 */
public class MesssageDetailModel extends Message {
	private static final long serialVersionUID = 1L;
}
