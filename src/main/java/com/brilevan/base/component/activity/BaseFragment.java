/*
 * Fragment counterpart of the base Activity. A UIControl built in onCreate with the host Activity
 * and this fragment receives the lifecycle, menu and result callbacks and serves the IFragmentUI
 * helpers. The fragment's view comes from the controller's doOnCreateView rather than from a
 * layout inflated here, and the default initView(inflater, container) returns null. The controller
 * exists only from onCreate on, so no helper such as showDialog or post may be called before it.
 */
package com.brilevan.base.component.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brilevan.base.component.uicontrol.IFragmentUI;
import com.brilevan.base.component.uicontrol.UIControl;

/**
 * 框架 Fragment：生命周期交给 UIControl，onCreate 中回调 initData，onCreateView 中回调 initView
 */
public abstract class BaseFragment extends Fragment implements IFragmentUI {
	protected UIControl mUIControl = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host is read at onCreate time, when the fragment is already attached.
		mUIControl = new UIControl(getActivity(), this);
		mUIControl.setSoftInputInterceptor(onSoftInputInterceptor());
		mUIControl.doOnCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view shown is whatever the controller returns; super.onCreateView is not called.
		return mUIControl.doOnCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		mUIControl.doOnStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		mUIControl.doOnResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mUIControl.doOnPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		mUIControl.doOnStop();
	}

	@Override
	public void onDestroy() {
		// Torn down before super.onDestroy, so the controller runs while the fragment is not yet
		// destroyed.
		mUIControl.doOnDestroy();
		super.onDestroy();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mUIControl.doOnLowMemory();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The controller fills the menu before the default. Like any Fragment menu callback, this
		// runs only after the fragment has asked for an options menu.
		mUIControl.doOnCreateOptionsMenu(menu, inflater);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mUIControl.doOnActivityResult(requestCode, resultCode, data);
	}

	@Override
	public Activity getHostActivity() {
		// Null while the fragment is not attached.
		return getActivity();
	}

	/**
	 * Fragment 的视图，默认没有
	 */
	@Override
	public View initView(LayoutInflater inflater, ViewGroup container) {
		return null;
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData(Bundle savedInstanceState) {
	}

	@Override
	public boolean onSoftInputInterceptor() {
		return true;
	}

	@Override
	public void post(Runnable runnable) {
		mUIControl.doPost(runnable);
	}

	@Override
	public void postDelayed(Runnable runnable, long delayMillis) {
		mUIControl.doPostDelayed(runnable, delayMillis);
	}

	@Override
	public void initActionBar(ActionBar actBar) {
		mUIControl.doInitActionBar(actBar);
	}

	/**
	 * 宿主 Activity 的 ActionBar，宿主不是 AppCompatActivity 时返回 null
	 */
	@Override
	public ActionBar getAAFActionBar() {
		// instanceof is also false for null, so a detached fragment gets null as well.
		Activity activity = getActivity();
		if (activity instanceof AppCompatActivity) {
			return ((AppCompatActivity) activity).getSupportActionBar();
		}
		return null;
	}

	@Override
	public void addInterestedThings() {
	}

	@Override
	public void removeInterestedThings() {
	}

	@Override
	public void showProgressBar() {
		mUIControl.doShowProgressBar();
	}

	@Override
	public void hideProgressBar() {
		mUIControl.doHideProgressBar();
	}

	@Override
	public void showDialog(String text) {
		mUIControl.doShowDialog(text);
	}

	@Override
	public void hideDialog() {
		mUIControl.doHideDialog();
	}

	@Override
	public void loadAyncImageView(ImageView view, String url) {
		mUIControl.doLoadAyncImageView(view, url);
	}

	@Override
	public void loadAyncImageView(ImageView view, String url, int loadingIds) {
		mUIControl.doLoadAyncImageView(view, url, loadingIds);
	}

	@Override
	public void onLogin() {
	}

	@Override
	public void onLogout() {
	}

	@Override
	public void onPushMsg(Object params) {
	}
}
