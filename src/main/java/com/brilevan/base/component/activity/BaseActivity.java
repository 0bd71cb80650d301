/*
 * Base Activity that builds a UIControl in onCreate, with this Activity as both host and UI. It
 * hands that controller every lifecycle, menu, result and touch callback, and forwards the IBaseUI
 * helpers (posting, progress bar, dialogs, image loading, ActionBar setup) to the same object.
 * mUIControl exists only from onCreate on, so none of these forwards may run earlier. Subclasses
 * fill in the empty hooks such as initData, initView, onLogin and onPushMsg.
 */
package com.brilevan.base.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.brilevan.base.component.uicontrol.IBaseUI;
import com.brilevan.base.component.uicontrol.UIControl;

/**
 * 框架 Activity：生命周期交给 UIControl，onCreate 中依次回调 initData、initView
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseUI {
	protected UIControl mUIControl = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: the controller exists and holds the soft-input setting before doOnCreate
		// runs.
		mUIControl = new UIControl(this, this);
		mUIControl.setSoftInputInterceptor(onSoftInputInterceptor());
		mUIControl.doOnCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mUIControl.doOnStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mUIControl.doOnResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mUIControl.doOnPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mUIControl.doOnStop();
	}

	@Override
	protected void onDestroy() {
		// The controller is torn down before super.onDestroy, the reverse of the other callbacks,
		// so it still runs while the Activity is not yet destroyed.
		mUIControl.doOnDestroy();
		super.onDestroy();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mUIControl.doOnLowMemory();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The controller fills the menu first; the return value comes from super, so whether the
		// menu is shown follows the default.
		mUIControl.doOnCreateOptionsMenu(menu, getMenuInflater());
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mUIControl.doOnActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch is shown to the controller before normal dispatch. The controller cannot
		// consume it, since the return value comes only from super.
		mUIControl.doDispatchTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 默认点击输入框以外区域时收起软键盘
	 */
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
	public void initData(Bundle savedInstanceState) {
	}

	@Override
	public void initView() {
	}

	@Override
	public void initActionBar(ActionBar actBar) {
		mUIControl.doInitActionBar(actBar);
	}

	@Override
	public ActionBar getAAFActionBar() {
		// getSupportActionBar gives null when the theme provides no action bar.
		return getSupportActionBar();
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
