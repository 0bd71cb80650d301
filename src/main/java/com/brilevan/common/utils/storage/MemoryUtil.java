/*
 * Reports process memory and internal storage figures. getMemoryInfo builds newline-separated text
 * from Runtime heap totals and Debug.MemoryInfo counters, then logs it. The two toMib overloads
 * format those two sources differently. The storage methods ask StatFs about the data directory
 * and return kilobytes.
 */
package com.brilevan.common.utils.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import com.brilevan.component.log.AFLog;

import java.io.File;

/**
 * 内存状态工具类
 * 
 */
public class MemoryUtil {

	/**
	 * Returns Dalvik private dirty memory from Debug.MemoryInfo, which Android reports in
	 * kilobytes; this is not an amount of free memory.
	 */
	public static int getAvailableMemorySize() {
		Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
		Debug.getMemoryInfo(memoryInfo);
		return memoryInfo.dalvikPrivateDirty;
	}
	@SuppressLint("NewApi")
	public static String getMemoryInfo(Context context) {
		String result = "";
		try {

			// Runtime values are in bytes, so they go through the Context overload for a
			// locale-formatted size.
			long aval = Runtime.getRuntime().totalMemory();
			result = "\ntotalMemory()=" + toMib(context, aval);

			aval = Runtime.getRuntime().maxMemory();
			result += "\nmaxMemory()=" + toMib(context, aval);

			aval = Runtime.getRuntime().freeMemory();
			result += "\nfreeMemory()=" + toMib(context, aval);

			Debug.MemoryInfo dbg = new Debug.MemoryInfo();
			Debug.getMemoryInfo(dbg);
			// Debug.MemoryInfo fields are in kilobytes, so these calls use the int overload.
			result += "\ndbg.mi.dalvikPrivateDirty="
					+ toMib(dbg.dalvikPrivateDirty);
			result += "\ndbg.mi.dalvikPss=" + toMib(dbg.dalvikPss);
			result += "\ndbg.mi.dalvikSharedDirty=" + toMib(dbg.dalvikSharedDirty);

			result += "\ndbg.mi.nativePrivateDirty="
					+ toMib(dbg.nativePrivateDirty);
			result += "\ndbg.mi.nativePss=" + toMib(dbg.nativePss);
			result += "\ndbg.mi.nativeSharedDirty=" + toMib(dbg.nativeSharedDirty);

			result += "\ndbg.mi.otherPrivateDirty="
					+ toMib(dbg.otherPrivateDirty);
			result += "\ndbg.mi.otherPss" + toMib(dbg.otherPss);
			result += "\ndbg.mi.otherSharedDirty=" + toMib(dbg.otherSharedDirty);

			result += "\nTotalPrivateDirty="
					+ toMib(dbg.getTotalPrivateDirty());
			result += "\nTotalPss=" + toMib(dbg.getTotalPss());
			result += "\nTotalSharedDirty=" + toMib(dbg.getTotalSharedDirty());
			
			
			AFLog.i("MemoryInfo", result);

		} catch (Exception ex) {
			// On failure, the method returns whatever text was built before the exception.
			AFLog.e(ex);
		}
	return result;
}

	public static void logMemoryStats(Context context) {
		String result = getMemoryInfo(context);
		AFLog.i("MemoryInfo", result);
	}
	/**
	 * Takes kilobytes: for example, 20480 / 1024.0 prints "20.00MB".
	 */
	private static String toMib(int bytes) {
		return String.format("%.2fMB", bytes / 1024.0 );
	}

	private static String toMib(Context context, long bytes) {
		// Formatter chooses the unit and uses the context's locale.
		return Formatter.formatFileSize(context, bytes);
	}
	
    /**
     * 获取手机内部剩余存储空间
     *
     * @return 手机内部剩余存储空间大小，单位为KB
     */
    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
       	StatFs stat = new StatFs(path.getPath());
     	long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
      	// Both factors are long, so the product does not overflow int. For example, 1,000,000 free
      	// blocks of 4096 bytes give 4,096,000,000 bytes, which is 4,000,000 KB.
      	return (availableBlocks * blockSize)/1024;

    }

    /**
     * 获取手机内部总的存储空间
     *
     * @return 手机内部总的存储空间大小，单位为KB
     */
    public static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
       	StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        // Uses the same calculation as the free-space method, but with the total block count.
        return (totalBlocks * blockSize)/1024;
    }
}
