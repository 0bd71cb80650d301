/*
 * Outcome of one request: a result state, an error code and text, parsed data and the request it
 * answers.
 */
package com.brilevan.component.network.base;

/**
 * 请求响应
 */
public class NetResp {
	public static final int RESULT_OK = 0;
	public static final int RESULT_FAIL = 1;
	public static final int RESULT_NOSET = 2;
	
	private long errCode;
	/**
	 * Stays RESULT_NOSET until a parser or the engine's failure path sets OK or FAIL; errCode
	 * stays 0 unless it is set.
	 */
	private int result = RESULT_NOSET;
	private String errDescrip;
	/**
	 * Null until setData is called.
	 */
	private Object data;
	private NetReq request;
	
	public NetResp(NetReq request){
		this.request = request;
	}
		
	public NetReq getRequest() {
		return request;
	}

	public void setRequest(NetReq request) {
		this.request = request;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public long getErrCode() {
		return errCode;
	}

	public void setErrCode(long errCode) {
		this.errCode = errCode;
	}

	public String getErrDescrip() {
		return errDescrip;
	}

	public void setErrDescrip(String errDescrip) {
		this.errDescrip = errDescrip;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
	
}
