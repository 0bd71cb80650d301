/*
 * Static read-only views of the flags in AppConstant.DebugConfig. isSOLibrary always returns true,
 * and isGrayMode always returns false.
 */
package com.brilevan.common.config;

/** 当前环境 */
public final class DebugConfig {
	


	/** 是否为灰度环境 */
	public static boolean isGrayMode(){
		return AppConstant.DebugConfig.isGrayMode;
	}


	/** 是否为debug环境 */
	public static boolean isDebuggable() {
		return AppConstant.DebugConfig.isDebug; 
	}

	/** 是否为develop环境 */
	public static boolean isDevelop() {
		return AppConstant.DebugConfig.isDevelop;
	}

	public static boolean isSOLibrary()
	{
		return  true;
	}
}
