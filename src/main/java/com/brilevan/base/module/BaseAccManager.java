package com.brilevan.base.module;

/** 账户管理模块 */
public abstract class BaseAccManager extends BaseManager {
	/** 登录 */
	public abstract void autoLogin();

	/** 判断是否登录 */
	public abstract boolean isLogin();

	/** 获取用户id */
	public abstract long getAccUid();

	/** 获取用户登录状态 */
	public abstract int getAccStates();

	/** 登出 */
	public abstract void logout();

}
