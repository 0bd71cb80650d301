/*
 * Base for one request: the listener that gets the response, a message id, a protocol number that
 * picks the host URL, an optional path appended to that URL, and the parameters. Subclasses decide
 * how parameters are stored, what data is sent and how reply bytes become a NetResp.
 */
package com.brilevan.component.network.base;

import java.util.HashMap;
import java.util.Map;

public abstract class NetReq {
	public static final int ProtocolHttp=0;
	public static final int ProtocolHttps=1;
	public HashMap<String,Object> mReqParams;
	public IReqListener mIReqListener;
	public int mMsgId;
	/**
	 * Defaults to ProtocolHttp (0), the key the engine looks up in its host URL map.
	 */
	protected int mProtocol=ProtocolHttp;
	private String functionUrl;
	
	public NetReq(IReqListener iReqListener,int msgId)
	{
		mIReqListener=iReqListener;
		mMsgId=msgId;
		mReqParams=new HashMap<String,Object>();
	}

	public Map<String,Object> getReqParams()
	{
		return mReqParams;
	}
	
	public abstract void addReqParam(String key,Object value);
	
	public abstract Object getSendData();
	
	public abstract NetResp parseNetResp(byte[] data);

	public int getProtocol() {
		return mProtocol;
	}

	public void setProtocol(int mProtocol) {
		this.mProtocol = mProtocol;
	}
	
	public String getFunctionUrl() {
		return functionUrl;
	}

	public void setFunctionUrl(String functionUrl) {
		this.functionUrl = functionUrl;
	}
}
