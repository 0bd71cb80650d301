/*
 * Shared string constants for placeholder labels, a cache name, password operation and type codes,
 * and an open/close flag.
 */
package com.teldatro.instmobile.common.consts;

public class DefaultConsts {

	public static final String NO_ASSET = "暂无资产";
	public static final String COMMON_CACHE = "sp_common_cache_name";
	public static final String DEFAUL_LABLE = "--";
	/**
	 * Reset, init and modify codes hold the same value for trade and login passwords, so the code
	 * alone cannot tell which password it refers to.
	 */
	public static final String RESET_TRADE_PWD = "2";
	public static final String RESET_LOGIN_PWD = "2";
	public static final String INIT_TRADE_PWD = "0";
	public static final String INIT_LOGIN_PWD = "0";
	public static final String MODIFY_TRADE_PWD ="1";
	public static final String MODIFY_LOGIN_PWD = "1";
	public static final String PWD_TYPE_LOGIN = "1";
	public static final String PWD_TYPE_TRADE = "2";
	
	public static final String OP_TYPE_OPEN = "1";
	public static final String OP_TYPE_CLOSE = "0";
	
}
