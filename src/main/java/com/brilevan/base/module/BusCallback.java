package com.brilevan.base.module;

/**
 * 数据总线回调，这里的观察者只提供一个接口方法
 * 
 */
public interface BusCallback {
	/** 回调接口方法 */
	void onResult(BusResult result);
}
