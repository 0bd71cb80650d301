/*
 * Routes events from their posters to observers registered by source module name and event
 * numbers. Each addObserver call adds one subscription to a shared list guarded by its own
 * monitor. post picks the matching subscriptions under that lock, then delivers each one either on
 * the posting thread or on the main thread, according to its EventMode.
 */
package com.brilevan.component.event;

import android.os.Handler;
import android.os.Looper;

import com.brilevan.component.event.bean.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件中心：观察者按 模块名称 + 事件号 注册，post 的事件交给匹配的观察者
 */
public class EventCenter {
	private static EventCenter instance = null;

	private final List<Subscription> mSubscriptions = new ArrayList<Subscription>();
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());

	public static EventCenter getInstance() {
		if (instance == null) {
			synchronized (EventCenter.class) {
				if (instance == null) {
					instance = new EventCenter();
				}
			}
		}
		return instance;
	}

	/**
	 * 关注 name 模块的 whats 事件
	 */
	public void addObserver(EventMode mode, IObserver observer, String name, int... whats) {
		synchronized (mSubscriptions) {
			// Subscriptions are not merged: an observer added twice for the same event receives it
			// twice.
			mSubscriptions.add(new Subscription(mode, observer, name, whats));
		}
	}

	/**
	 * 移除该观察者的所有关注
	 */
	public void removeObserver(IObserver observer) {
		synchronized (mSubscriptions) {
			// Walks backwards so that removing an element does not shift the next unchecked one,
			// and observers are matched by identity.
			for (int i = mSubscriptions.size() - 1; i >= 0; i--) {
				if (mSubscriptions.get(i).observer == observer) {
					mSubscriptions.remove(i);
				}
			}
		}
	}

	public void post(final Event event) {
		// Events without a source cannot be matched by name and are dropped.
		if (event == null || event.source == null) {
			return;
		}
		// Matches are copied under the lock and delivered outside it, so a callback may add or
		// remove observers without changing the list while it is being iterated.
		List<Subscription> matched = new ArrayList<Subscription>();
		synchronized (mSubscriptions) {
			for (Subscription subscription : mSubscriptions) {
				if (subscription.accept(event)) {
					matched.add(subscription);
				}
			}
		}
		boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
		for (final Subscription subscription : matched) {
			if (subscription.mode == EventMode.PostThread) {
				subscription.observer.onEventPostThread(event);
			} else if (isMainThread) {
				subscription.observer.onEventMainThread(event);
			} else {
				mMainHandler.post(new Runnable() {
					@Override
					public void run() {
						subscription.observer.onEventMainThread(event);
					}
				});
			}
		}
	}

	private static class Subscription {
		final EventMode mode;
		final IObserver observer;
		final String name;
		final int[] whats;

		Subscription(EventMode mode, IObserver observer, String name, int[] whats) {
			this.mode = mode;
			this.observer = observer;
			this.name = name;
			this.whats = whats;
		}

		boolean accept(Event event) {
			// A subscription registered with a null name matches nothing, and neither does one
			// with an empty list of event numbers.
			if (name == null || !name.equals(event.source.name)) {
				return false;
			}
			for (int what : whats) {
				if (what == event.what) {
					return true;
				}
			}
			return false;
		}
	}
}
