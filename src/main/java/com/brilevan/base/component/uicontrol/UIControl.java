/*
 * Shared lifecycle helper that an activity or fragment delegates to: each doOnX method forwards to
 * the IBaseUI callbacks given at construction and adds app-wide work such as statistics, event
 * subscriptions and activity registration. doOnCreate subscribes to login, logout and push events
 * before calling initData (and initView for non-fragments), and doOnDestroy removes those
 * subscriptions, so the two calls must be paired. Main-thread events are routed to onLogin,
 * onLogout or onPushMsg. It also hides the soft keyboard when a touch lands outside the focused
 * EditText, loads images through Universal Image Loader, and posts runnables to the main looper.
 */
package com.brilevan.base.component.uicontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.brilevan.R;
import com.brilevan.base.app.BaseApplication;
import com.brilevan.common.view.dialog.ProcessDialog;
import com.brilevan.component.event.EventCenter;
import com.brilevan.component.event.EventMode;
import com.brilevan.component.event.IObserver;
import com.brilevan.component.event.bean.Event;
import com.brilevan.component.social.UMengSocialShare;
import com.brilevan.component.statistics.StatsAgent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class UIControl implements IUIControl, IObserver {
	private static final String tag = null;

	// 解决 EditText 输入时点击空白软件盘不收起
	protected boolean mSoftInputInterceptor = true;
	/**
	 * Host activity, used for focus lookup, system services, the main looper, statistics and
	 * activity registration; it is never null after construction.
	 */
	private Activity mContext = null;
	private IBaseUI mBaseUI = null;

	// 加载动画等待框
	protected ProcessDialog mProgress = null;

	// 图片展示引擎
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Default image options: loading_default for empty or failed URIs, memory and disk caching, no
	 * scaling, and corners rounded with radius 20.
	 */
	protected DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.loading_default)
			.showImageOnFail(R.drawable.loading_default).cacheInMemory()
			.cacheOnDisc().imageScaleType(ImageScaleType.NONE)
			.displayer(new RoundedBitmapDisplayer(20)).build();

	/**
	 * Both arguments are required; a null throws RuntimeException, so the other methods
	 * dereference them without checks.
	 */
	public UIControl(Activity context, IBaseUI baseUI) {
		if (context == null || baseUI == null)
			throw new RuntimeException("BaseUIControl construct arg fatal error!");

		mContext = context;
		mBaseUI = baseUI;
	}

	@Override
	public void doDispatchTouchEvent(MotionEvent event) {
		// Acts only on the first finger-down of a gesture and only while the interceptor flag is
		// true; setSoftInputInterceptor(false) turns this off.
		if (event.getAction() == MotionEvent.ACTION_DOWN && true == mSoftInputInterceptor) {
			View view = mContext.getCurrentFocus();
			// isShouldHideInput is true only for a non-null EditText, so view is safe to
			// dereference inside this branch.
			if (isShouldHideInput(view, event)) {
				hideSoftInput(view.getWindowToken());
				// Clearing focus after hiding the keyboard keeps the EditText from holding focus,
				// so getCurrentFocus no longer returns it on the next touch.
				view.clearFocus();
			}
		}
	}

	/**
	 * 根据当前焦点和motionEvent判断是否应该隐藏输入法
	 * 
	 * @param view
	 * @param motionEvent
	 * @return
	 */
	public boolean isShouldHideInput(View view, MotionEvent motionEvent) {
		if ((view != null) && (view instanceof EditText)) {
			int[] location = { 0, 0 };
			// Example: an EditText at (100,200) sized 300x50 spans x 100..400 and y 200..250; a
			// touch at (150,220) is inside and keeps the keyboard, while a touch at (150,300)
			// returns true; the comparisons are strict, so a touch exactly on an edge counts as
			// outside.
			view.getLocationInWindow(location);
			int left = location[0];
			int top = location[1];
			int bottom = top + view.getHeight();
			int right = left + view.getWidth();

			// 点击的 位置在 EditText 的区域内
			if ((motionEvent.getX() > left) && (motionEvent.getX() < right)
					&& (motionEvent.getY() > top) && (motionEvent.getY() < bottom)) {
				return false;
			} else {
				return true;
			}
		}
		// 如果焦点不是 EditText 则忽略
		return false;
	}

	/**
	 * 隐藏输入法
	 * 
	 * @param token
	 */
	private void hideSoftInput(IBinder token) {
		// A null window token, as for a view not attached to a window, skips hiding.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) mContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// HIDE_NOT_ALWAYS leaves the keyboard up if the user explicitly forced it open.
			im.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only fragment UIs build a view here; activities get null and build their views in
		// initView, called from doOnCreate.
		if (mBaseUI instanceof IFragmentUI) {
			return ((IFragmentUI) mBaseUI).initView(inflater, container);
		}
		return null;
	}

	@Override
	public void doOnStart() {
	}

	@Override
	public void doOnStop() {
	}

	@Override
	public void doOnResume() {
		// Paired with StatsAgent.onPause in doOnPause so statistics see each visible period.
		StatsAgent.onResume(mContext);
	}

	@Override
	public void doOnPause() {
		StatsAgent.onPause(mContext);
	}

	@Override
	public void doOnLowMemory() {
	}

	@Override
	public void doOnCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Ignores menu and inflater and reapplies the ActionBar style each time the options menu
		// is created.
		mBaseUI.initActionBar(mBaseUI.getAAFActionBar());
	}

	@Override
	public void doOnCreate(Bundle savedInstanceState) {
		// Subscriptions are registered before initData and initView run.
		doAddInterestedThings();

		// Fragments only get initData here because their views come later from doOnCreateView;
		// activities call the parameterless initView right after initData.
		if (mBaseUI instanceof IFragmentUI) {
			mBaseUI.initData(savedInstanceState);
		} else {
			mBaseUI.initData(savedInstanceState);
			mBaseUI.initView();
		}

		/* 记录 activity，用来最后一起销毁 */
		BaseApplication.addActivity(mContext);
	}

	@Override
	public void doOnDestroy() {
		// Drops every EventCenter registration for this observer, then lets the UI drop its own.
		doRemoveInterestedThings();
	}

	@Override
	public void doInitActionBar(ActionBar actBar) {
		// A null ActionBar, as in a theme without one, is skipped.
		if (actBar != null) {
			// 不显示标题
			actBar.setDisplayShowTitleEnabled(false);
			// 不显示 Home
			actBar.setDisplayShowHomeEnabled(false);
			// 不显示 Logo
			actBar.setDisplayUseLogoEnabled(false);
		}
	}

	/**
	 * Both subscriptions use main-thread mode, so their events arrive in onEventMainThread; the
	 * UI's own subscriptions are added afterwards.
	 */
	@Override
	public void doAddInterestedThings() {
		// 0: 登出, 1: 登录
		EventCenter.getInstance().addObserver(EventMode.MainThread, this,
				"LoginModel",
				0,
				1);

		// 2: 推送消息
		EventCenter.getInstance().addObserver(EventMode.MainThread, this,
				"MsgModel",
				2);

		mBaseUI.addInterestedThings();
	}

	@Override
	public void doRemoveInterestedThings() {
		EventCenter.getInstance().removeObserver(this);
		mBaseUI.removeInterestedThings();
	}

	@Override
	public void onEventMainThread(Event event) {
		// Codes other than 0, 1 and 2 are ignored; for example an event with what 2 hands its
		// params to onPushMsg.
		switch (event.what) {
			case 1:
				mBaseUI.onLogin();
				break;
			case 0:
				mBaseUI.onLogout();
				break;
			case 2:
				mBaseUI.onPushMsg(event.params);
				break;
		}
	}

	/**
	 * Both subscriptions above use main-thread mode, so these other delivery callbacks are left
	 * empty.
	 */
	@Override
	public void onEventPostThread(Event event) {
	}

	@Override
	public void onEventAsync(Event event) {
	}

	@Override
	public void onEventBackgroundThread(Event event) {
	}

	@Override
	public void doHideDialog() {
	}

	@Override
	public void doShowProgressBar() {
	}

	@Override
	public void doHideProgressBar() {
	}

	@Override
	public void doShowDialog(String text) {
	}

	@Override
	public void doLoadAyncImageView(ImageView view, String url) {
		// A null or empty URL skips loading and leaves the view's current image, unlike the
		// three-argument overload.
		if (view != null && !TextUtils.isEmpty(url))
			imageLoader.displayImage(url, view, options);
	}

	@Override
	public void doLoadAyncImageView(ImageView view, String url, int loadingIds) {
		if (view != null) {
			// Per-call options that use loadingIds while loading and for empty or failed URIs,
			// with no rounded corners; this local shadows the default options field.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showStubImage(loadingIds)
					.showImageForEmptyUri(loadingIds).showImageOnFail(loadingIds).cacheInMemory()
					.cacheOnDisc().imageScaleType(ImageScaleType.NONE).build();
			// The URL is not checked here, so an empty one shows the loadingIds image through
			// showImageForEmptyUri.
			imageLoader.displayImage(url, view, options);
		}
	}

	@Override
	public void doOnActivityResult(int requestCode, int resultCode, Intent data) {
		// Every activity result goes to the social share authorization callback, whatever its
		// requestCode.
		UMengSocialShare.getInstance().authorizeCallBack(requestCode, resultCode, data);
	}

	@Override
	public void doPost(Runnable runnable) {
		// A Handler on the main looper runs the runnable on the UI thread even when called from a
		// background thread; a null runnable is ignored.
		if (runnable != null)
			new Handler(mContext.getMainLooper()).post(runnable);
	}

	@Override
	public void doPostDelayed(Runnable runnable, long delayMillis) {
		if (runnable != null)
			new Handler(mContext.getMainLooper()).postDelayed(runnable, delayMillis);
	}

	public void setSoftInputInterceptor(boolean bFlag) {
		mSoftInputInterceptor = bFlag;
	}
}
