/*
 * Event ids for the login and message modules. Ids restart at 0 in each module, so EVENT_LOGOUT
 * and EVENT_MSG share the value 0, and an id alone does not identify its module.
 */
package com.brilevan.common.config;

/**
 * 常用事件常量
 *

 */
public class EventConstant {
	/** 登录模块 */
	public final class LoginModel {
		/** 模块名称 */
		public static final String Name = "LoginModel";
		/** 登出 */
		public static final int EVENT_LOGOUT = 0x0000;
		/** 登入 */
		public static final int EVENT_LOGIN = 0x0001;
	}

	
	public final class MsgModel {
		/** 模块名称 */
		public static final String Name = "MsgModel";
		/** 有通知 */
		public static final int EVENT_MSG = 0x0000;
		/** 有礼物赠送 */
		public static final int EVENT_PRESENT = 0x0001;
		/** 有推送触发 */
		public static final int EVENT_PUSH = 0x0002;
	}

}
