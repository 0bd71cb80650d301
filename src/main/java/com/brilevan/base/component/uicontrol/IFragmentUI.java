package com.brilevan.base.component.uicontrol;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment UI 访问
 */
public interface IFragmentUI extends IBaseUI {
	/**
	 * fragment 容器，封装它是为了应对复杂的结构
	 * 
	 * @param inflater
	 * @param container
	 */
	View initView(LayoutInflater inflater, ViewGroup container);

	/**
	 * 获取 Fragment host Activity
	 */
	Activity getHostActivity();
}
