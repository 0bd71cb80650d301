package com.brilevan.component.event;

import android.os.Handler;
import android.os.Looper;

import com.brilevan.component.event.bean.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 事件中心：观察者按 模块名称 + 事件号 注册，post 的事件交给匹配的观察者
 */
public class EventCenter {
	private static EventCenter instance = null;

	private final List<Subscription> mSubscriptions = new ArrayList<Subscription>();
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	private final ExecutorService mBackgroundExecutor = Executors.newSingleThreadExecutor();
	private final ExecutorService mAsyncExecutor = Executors.newCachedThreadPool();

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
			mSubscriptions.add(new Subscription(mode, observer, name, whats));
		}
	}

	/**
	 * 移除该观察者的所有关注
	 */
	public void removeObserver(IObserver observer) {
		synchronized (mSubscriptions) {
			for (int i = mSubscriptions.size() - 1; i >= 0; i--) {
				if (mSubscriptions.get(i).observer == observer) {
					mSubscriptions.remove(i);
				}
			}
		}
	}

	public void post(Event event) {
		if (event == null || event.source == null) {
			return;
		}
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
			final Event e = event;
			switch (subscription.mode) {
				case PostThread:
					subscription.observer.onEventPostThread(e);
					break;
				case MainThread:
					if (isMainThread) {
						subscription.observer.onEventMainThread(e);
					} else {
						mMainHandler.post(new Runnable() {
							@Override
							public void run() {
								subscription.observer.onEventMainThread(e);
							}
						});
					}
					break;
				case BackgroundThread:
					if (!isMainThread) {
						subscription.observer.onEventBackgroundThread(e);
					} else {
						mBackgroundExecutor.execute(new Runnable() {
							@Override
							public void run() {
								subscription.observer.onEventBackgroundThread(e);
							}
						});
					}
					break;
				case Async:
					mAsyncExecutor.execute(new Runnable() {
						@Override
						public void run() {
							subscription.observer.onEventAsync(e);
						}
					});
					break;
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
