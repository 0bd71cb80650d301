/*
 * Key names for counting installs, password resets and version updates; each value is a plain
 * upper-case string.
 */
package com.teldatro.instmobile.common.consts;

public class StatsConsts {

	// 记录安装app数目
	public static final String STATS_INSTALL = "INSTALL_COUNT";
	
	// 记录重置资金密码数目
	public static final String STATS_RESETTRADEPWD = "RESET_TRADE_PWD";
	
	// 记录重置登录密码数目
	public static final String STATS_RESETLOGINPWD = "RESET_LOGIN_PWD";
	
	// 记录更新版本数目
	public static final String STATS_UPDATE_VERSION= "UPDATE_VERSION";
	
}
