package com.brilevan.base.component.activity;

import android.os.Bundle;

import com.brilevan.base.component.uicontrol.IFragmentActivityUI;
import com.brilevan.base.component.uicontrol.UIFragmentControl;

/**
 * 带 ActionBar 的 Activity，可在内容区管理 BaseFragment（通过 UIFragmentControl）
 */
public class BaseActionBarActivity extends BaseActivity implements IFragmentActivityUI {
	protected UIFragmentControl mFragmentControl = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mFragmentControl = new UIFragmentControl(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void pushFragment(BaseFragment fragment, Bundle extra) {
		mFragmentControl.pushFragment(getFragmentResId(), fragment, extra);
	}

	@Override
	public void replaceFragment(BaseFragment fragment, Bundle extra) {
		mFragmentControl.replaceFragment(getFragmentResId(), fragment, extra);
	}

	@Override
	public void popFragment(BaseFragment fragment) {
		mFragmentControl.popFragment(getFragmentResId(), fragment);
	}

	@Override
	public void popTopFragment() {
		mFragmentControl.popTopFragment(getFragmentResId());
	}

	@Override
	public void clearAllFragment() {
		mFragmentControl.clearAllFragment();
	}

	/**
	 * fragment 容器，默认为内容区
	 */
	@Override
	public int getFragmentResId() {
		return android.R.id.content;
	}
}
