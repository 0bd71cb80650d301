package com.brilevan.base.component.uicontrol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 基础的 UI OnCreate() Ruler
 */
public interface IUIControl {
	/**
	 * 生命周期 onCreate
	 */
	void doOnCreate(Bundle savedInstanceState);

	/**
	 * 生命周期 onCreateView Only to Fragment
	 */
	View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	/**
	 * 生命周期 onDestroy
	 */
	void doOnDestroy();

	/**
	 * 生命周期 onStart
	 */
	void doOnStart();

	/**
	 * 生命周期 onStop
	 */
	void doOnStop();

	/**
	 * 生命周期 onResume Only to Activity
	 */
	void doOnResume();

	/**
	 * 生命周期 onPause Only to Activity
	 */
	void doOnPause();

	/**
	 * 内存不足时调用 onLowMemory()
	 */
	void doOnLowMemory();

	/**
	 * 创建 Option.menu Only to Activity
	 */
	void doOnCreateOptionsMenu(Menu menu, MenuInflater inflater);

	/**
	 * 处理分享等第三方跳转
	 */
	void doOnActivityResult(int requestCode, int resultCode, Intent data);

	/**
	 * 添加关注的对象
	 */
	void doAddInterestedThings();

	/**
	 * 移除关注的对象
	 */
	void doRemoveInterestedThings();

	/**
	 * 初始化 ActionBar 样式
	 */
	void doInitActionBar(ActionBar actBar);

	/**
	 * 显示加载中toast
	 */
	void doShowProgressBar();

	/**
	 * 隐藏加载中toast
	 */
	void doHideProgressBar();

	/**
	 * 显示对话框
	 */
	void doShowDialog(String text);

	/**
	 * 隐藏对话框
	 */
	void doHideDialog();

	/**
	 * 异步加载图片或文件
	 */
	void doLoadAyncImageView(ImageView view, String url);

	/**
	 * Variant taking a drawable id that replaces the default placeholder for loading, empty url
	 * and failure; url itself is not checked for emptiness.
	 */
	void doLoadAyncImageView(ImageView view, String url, int loadingIds);

	/**
	 * 通过 Handler.post 执行
	 * 
	 * @param runnable
	 */
	void doPost(Runnable runnable);

	/**
	 * 通过 Handler.postDelayed 执行
	 * 
	 * @param runnable
	 * @param delayMillis
	 */
	void doPostDelayed(Runnable runnable, long delayMillis);

	/**
	 * 处理触摸事件，点击输入框以外区域时收起软键盘
	 */
	void doDispatchTouchEvent(MotionEvent event);
}
