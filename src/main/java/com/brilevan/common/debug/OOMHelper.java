/*
 * Writes a heap dump when given an OutOfMemoryError in a debuggable build. The file is named by
 * the current time in milliseconds, so successive dumps don't overwrite each other.
 */
package com.brilevan.common.debug;

import android.content.Context;
import android.os.Debug;

import com.brilevan.common.config.DebugConfig;
import com.brilevan.component.log.AFLog;

import java.io.File;
import java.io.IOException;

/**
 * 内存溢出辅助：debug 环境下 OOM 时导出 hprof 以便分析
 */
public class OOMHelper {
    private static final String TAG = "OOMHelper";

    public static void dumpHprofIfNeeded(Context context, Throwable t) {
        // Any other throwable, a non-debuggable build or a missing context returns here without
        // writing anything.
        if (!(t instanceof OutOfMemoryError) || !DebugConfig.isDebuggable() || context == null) {
            return;
        }
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir gives null when external storage is unavailable, so internal storage
        // is used instead.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        File file = new File(dir, "oom-" + System.currentTimeMillis() + ".hprof");
        try {
            Debug.dumpHprofData(file.getAbsolutePath());
            AFLog.e(TAG, "hprof dumped: " + file.getAbsolutePath());
        } catch (IOException e) {
            AFLog.e(TAG, "fail to dump hprof", e);
        }
    }
}
