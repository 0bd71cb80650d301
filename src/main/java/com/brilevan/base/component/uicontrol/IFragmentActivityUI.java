package com.brilevan.base.component.uicontrol;

import android.os.Bundle;

import com.brilevan.base.component.activity.BaseFragment;

/**
 * FActivity UI 访问
 */
public interface IFragmentActivityUI extends IBaseUI {
	/**
	 * 显示指定的 fragment
	 */
	void pushFragment(BaseFragment fragment, Bundle extra);

	/**
	 * 切换指定的 fragment
	 */
	void replaceFragment(BaseFragment fragment, Bundle extra);

	/**
	 * 移除指定的 fragment
	 */
	void popFragment(BaseFragment fragment);
	
	/**
	 * 移除顶层的 fragment
	 */
	void popTopFragment();
	
	/**
	 * 清空所有 fragment
	 */
	void clearAllFragment();

	/**
	 * 获取 fragment 容器
	 */
	int getFragmentResId();
}
