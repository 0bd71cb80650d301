package com.brilevan.base.component.uicontrol;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.ImageView;

/**
 * 基础的UI set() and get() 访问
 */
public interface IBaseUI {
	/**
	 * 是否拦截软件盘
	 */
	boolean onSoftInputInterceptor();

	/**
	 * 通过 Handler.post 执行
	 * 
	 * @param runnable
	 */
	void post(Runnable runnable);

	/**
	 * 通过 Handler.postDelayed 执行
	 * 
	 * @param runnable
	 * @param delayMillis
	 */
	void postDelayed(Runnable runnable, long delayMillis);

	/**
	 * 增加初始化变量
	 */
	void initData(Bundle savedInstanceState);

	/**
	 * 初始化 ActionBar 样式
	 */
	void initActionBar(ActionBar actBar);

	/**
	 * 获取 ActionBar
	 */
	ActionBar getAAFActionBar();

	/**
	 * 增加初始化 Fragment 容器
	 */
	void initView();

	/**
	 * 增加关注的对象
	 */
	void addInterestedThings();

	/**
	 * 减少关注的对象
	 */
	void removeInterestedThings();

	/**
	 * 显示加载中toast
	 */
	void showProgressBar();

	/**
	 * 隐藏加载中toast
	 */
	void hideProgressBar();

	/**
	 * 显示对话框
	 */
	void showDialog(String text);

	/**
	 * 隐藏对话框
	 */
	void hideDialog();

	/**
	 * 异步加载图片或文件
	 */
	void loadAyncImageView(ImageView view, String url);

	/**
	 * Same as above, but loadingIds is shown while loading, for an empty url and on failure,
	 * instead of the default placeholder.
	 */
	void loadAyncImageView(ImageView view, String url, int loadingIds);

	/**
	 * 登录通知
	 */
	void onLogin();

	/**
	 * 登出通知
	 */
	void onLogout();

	/**
	 * 推送通知
	 */
	void onPushMsg(Object params);
}
