/*
 * Carries one bus event outcome to a BusCallback: the event id fixed at construction, a result
 * code from the RESULT_ constants, optional data, and an error code with its text. The numeric
 * fields start at 0 and the object fields at null until the setters fill them.
 */
package com.brilevan.base.module;

import com.brilevan.common.config.DebugConfig;

/**
 * 数据总结果集合，用来向观察者传输回调所带数据
 * 
 */
public final class BusResult {
	/** 操作成功 */
	public static final int RESULT_SUCCESS = 1;
	/** 操作失败,本地 */
	public static final int RESULT_LOCAL_FAIL = 2;
	/** 操作失败,网络 */
	public static final int RESULT_NET_FAIL = 3;
	/** 标识此次订阅的事件 */
	public int what = 0;
	/** 标识此次订阅事件结果 */
	private int result = 0;
	/** 结果携带的数据 */
	private Object data = null;
	/** 错误码，根据result值来确定错误码属于本地或网络 */
	private long errCode = 0;
	/** 错误描述 */
	private String errDescrip;

	public BusResult(int what) {
		this.what = what;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getResult() {
		return result;
	}

	public void setErrCode(long errCode) {
		this.errCode = errCode;
	}

	public long getErrCode() {
		return errCode;
	}

	public void setErrDescrip(String errDescrip) {
		this.errDescrip = errDescrip;
	}

	public String getErrDescrip() {
		return errDescrip;
	}

	/**
	 * Builds display text, showing the code only in develop mode. With code 20007 and text
	 * "网络不给力啊，请稍后再试", develop mode gives "错误码:20007 错误描述:网络不给力啊，请稍后再试"; otherwise it gives "
	 * 错误描述:网络不给力啊，请稍后再试", with a leading space. An unset description appends "null".
	 */
	public String formatErrDescrip() {
		StringBuilder descrip = new StringBuilder();

		if (DebugConfig.isDevelop()) {
			descrip.append( "错误码:");
			descrip.append(errCode);
		}
		descrip.append( " 错误描述:");
		descrip.append(errDescrip);

		return descrip.toString();
	}

	public void setData(Object data) {
		this.data = data;
	}

	public Object getData() {
		return data;
	}
}
