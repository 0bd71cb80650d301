/*
 * Detects the main thread by comparing the current thread with the main Looper's thread, captured
 * once when the class loads.
 */
package com.brilevan.common.utils.app;

import android.os.Looper;

public class ThreadUtils {

    static Thread mainThread = Looper.getMainLooper().getThread();

    public static boolean isMainThread() {
        return (mainThread == Thread.currentThread());
    }

    public static String getCurrentThreadName() {
        return Thread.currentThread().getName();
    }
}
