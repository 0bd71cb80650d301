/*
 * Static helpers for the app context, package version info and process and task state. The context
 * comes from setAppContext or, if still unset, from BaseApplication on the first getAppContext,
 * and the foreground and stack checks use it. Task queries look only at the top running task,
 * while the process name and main-process flag are each computed once and cached in volatile
 * fields, each under its own lock.
 */
package com.brilevan.common.utils.app;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.LocalBroadcastManager;

import com.brilevan.base.app.BaseApplication;

import java.util.List;

public final class AppUtil {

	private static Context mAppContext = null;

    /**
     * Cached once found; volatile so the unlocked first check in myProcessName sees a value
     * written under the lock.
     */
    volatile static String sProcessName;

    /**
     * Boxed so that null means not yet computed.
     */
    volatile static Boolean sMainProcess;

    final static Object sNameLock = new Object();

    final static Object sMainLock = new Object();

	public static Context getAppContext() {
		// Falls back to BaseApplication only while no context has been set, and keeps that result
		// for later calls.
		if (mAppContext == null) {
            mAppContext = BaseApplication.getContext();
		}

		return mAppContext;
	}

	public static void setAppContext(Context context) {
		mAppContext = context;
	}

	public static LocalBroadcastManager getLocalBroadcastManager() {
		return BaseApplication.getLocalBroadcastManager();
	}

	public static String getPackageName(Context ctx) {
        return ctx.getPackageName();
	}

	/**
	 * Return App's versionName
	 */
	public static final String getAppVersion(Context ctx) {

        String versionName = null;
		PackageManager pm = ctx.getPackageManager();
		try {
			versionName = pm.getPackageInfo(ctx.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionName;
	}

	/**
	 * Return App's versionCode
	 */
	public static final int getAppVersionCode(Context ctx) {

        int currentVersionCode = -1;
		PackageManager pm = ctx.getPackageManager();
		try {
			// Stays -1 when the package lookup fails.
			currentVersionCode = pm.getPackageInfo(ctx.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return currentVersionCode;
	}

	/**
	 * Check whether running foreground.
	 */
	public static boolean isRunningForeground() {

        String packageName = getPackageName(getAppContext());
        String topActivityClassName = getTopActivityName(getAppContext());
		// Any of the app's own activity classes count; e.g. package com.x and top activity
		// com.x.ui.Main give true, and a null top name gives false.
		if (packageName != null && topActivityClassName != null && topActivityClassName.startsWith(packageName)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Return the name of top Activity.
	 */

	public static String getTopActivityName(Context context) {

        String topActivityClassName = null;
        ActivityManager activityManager = (ActivityManager) (context.getSystemService(android.content.Context.ACTIVITY_SERVICE));
		// Asks for one task only, the one on top.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
		if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
			ComponentName topActivity = runningTaskInfos.get(0).topActivity;
			topActivityClassName = topActivity.getClassName();
		}

		return topActivityClassName;
	}

	public static String getTopActivity(Context context) {

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);

		if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
			return runningTaskInfos.get(0).topActivity.getClassName();
		} else {
			return null;
		}
	}

	public static boolean stackHasMoreActivityAlive() {

        String packageName = getPackageName(getAppContext());

        ActivityManager activityManager = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
		try {
			// Applies only when the top task's top activity belongs to this package; otherwise the
			// method falls through to false.
			if (taskInfo != null && packageName != null
					&& ((taskInfo.get(0).topActivity.getClassName()) != null && (taskInfo.get(0).topActivity.getClassName().startsWith(packageName)))) {
				// A single running activity in that task means nothing is left beneath it.
				if (1 == taskInfo.get(0).numRunning) {
					return false;
				} else {
					return true;
				}
			}
		} catch (Exception e) {
			return false;
		}

		return false;
	}

    public static String myProcessName(Context context) {
        if (sProcessName != null) return sProcessName;
        // The second check inside the lock keeps two threads from both computing the name.
        synchronized (sNameLock) {
            if (sProcessName != null) return sProcessName;
            sProcessName = obtainProcessName(context);
            return sProcessName;
        }
    }

    /**
     * 是不是主进程
     *
     * @param context 上下文
     */
    @SuppressLint("NewApi")
    public static boolean isMainProcess(Context context) {
        if (sMainProcess != null) return sMainProcess;
        synchronized (sMainLock) {
            if (sMainProcess != null) return sMainProcess;
            String processName = myProcessName(context);
            // A null name is not cached, so a later call tries again.
            if (processName == null) return false;
            // The main process runs under the application's declared process name, so any other
            // name is a secondary process.
            boolean main = processName.equals(context.getApplicationInfo().processName);
            sMainProcess = main;
            return main;
        }
    }

    /**
     * 获取进程名字
     *
     * @param context 上下文
     * @return 进程名
     */
    static String obtainProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = mActivityManager.getRunningAppProcesses();
        if (infos == null || infos.size() <= 0) {
            return null;
        }
        // Picks the entry whose pid matches the caller's, skipping null entries; no match gives
        // null.
        for (ActivityManager.RunningAppProcessInfo appProcess : infos) {
            if (appProcess != null) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return null;
    }
}
