/*
 * Keeps the running Application in a static field set in onCreate, so getInstance, getContext and
 * getLocalBroadcastManager return null before that runs. addActivity and exitApp share one
 * synchronized list of weak references. The list never keeps an Activity alive, and exitApp
 * finishes each recorded Activity that is still open.
 */
package com.brilevan.base.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 框架 Application：保存实例，记录打开的 Activity；应用初始化由启动页（BaseSplashActivity.doInit）执行
 */
public abstract class BaseApplication extends Application implements IApplication {
    /**
     * Set only in onCreate; every static getter reads it.
     */
    private static BaseApplication instance = null;

    /* 记录的 activity，exitApp 时一起销毁 */
    private static final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static LocalBroadcastManager getLocalBroadcastManager() {
        return LocalBroadcastManager.getInstance(getContext());
    }

    /**
     * 记录 activity，已记录的不重复记录
     */
    public static void addActivity(Activity activity) {
        synchronized (activities) {
            // Walks backwards so that remove(i) doesn't shift entries still to be visited. Cleared
            // or finishing entries are pruned on the way, and pruning runs before the duplicate
            // check.
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity recorded = activities.get(i).get();
                if (recorded == null || recorded.isFinishing()) {
                    activities.remove(i);
                } else if (recorded == activity) {
                    return;
                }
            }
            activities.add(new WeakReference<Activity>(activity));
        }
    }

    /**
     * 关闭所有记录的 activity
     */
    public static void exitApp() {
        List<WeakReference<Activity>> list;
        synchronized (activities) {
            // Copies and clears the list under the lock, then calls finish outside it. The loop
            // therefore walks a copy that addActivity calls made meanwhile cannot change.
            list = new ArrayList<WeakReference<Activity>>(activities);
            activities.clear();
        }
        for (WeakReference<Activity> reference : list) {
            Activity activity = reference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
