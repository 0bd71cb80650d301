/*
 * Status code strings for business records; BmManager sends BIZ_STATUS_N as the filter when it
 * asks for the unapproved count.
 */
package com.teldatro.instmobile.module.bizmanage.model;

public class BizConsts {
	/** 未确认**/
	public static final String BIZ_STATUS_N = "N";
	/** 待确认**/
	public static final String BIZ_STATUS_W = "W";
	/** 已确认**/
	public static final String BIZ_STATUS_Y = "Y";
	/** 暂停**/
	public static final String BIZ_STATUS_F = "F";
	/** 取消**/
	public static final String BIZ_STATUS_C = "C";
}
