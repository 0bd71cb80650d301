/*
 * Sends requests through one AsyncHttpClient, taking the base URL from a static map keyed by
 * protocol number that setHostUrl fills. postReq and getReq join that base URL with the request's
 * function path, send the request's RequestParams, and pass the reply to a handler bound to that
 * request. On success the handler lets the request parse the body; on failure it builds an error
 * response. In both cases it calls the request's listener.
 */
package com.brilevan.component.network.aah;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.brilevan.common.config.BaseErrorCode;
import com.brilevan.common.utils.net.NetInfoUtils;
import com.brilevan.component.log.AFLog;
import com.brilevan.component.network.base.INetEngine;
import com.brilevan.component.network.base.NetReq;
import com.brilevan.component.network.base.NetResp;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.conn.ConnectTimeoutException;

public class AAHHttpEngine implements INetEngine {
	/**
	 * Static, so every engine instance shares these host URLs, including copies made by clone().
	 */
	private static Map<Integer,String> urlsMap=new HashMap<Integer,String>();

	private AsyncHttpClient client;
	
	/**
	 * Last session id given to setHeaderSession, kept so clone() can put the same cookie on the
	 * new client.
	 */
	private String cookieSid="";
	
	private Context mContext; 
	
	public AAHHttpEngine(Context context)
	{
		mContext=context;
		client = new AsyncHttpClient();
		// All three timeouts are 15 * 1000 = 15000 ms, and a timeout that reaches onFailure gets
		// the timeout error code.
		client.setTimeout(15 * 1000);
		String ua=NetInfoUtils.getUAString(context);
		client.setConnectTimeout(15 * 1000);
		client.setResponseTimeout(15 * 1000);
		client.setLoggingEnabled(true);
		client.setUserAgent(ua);
		client.setMaxConnections(100);
	}
	
	@Override
	public void setHostUrl(int ptype,String url) {
		urlsMap.put(ptype, url);
	}
	
	public String testIP()
	{
		// Turns Wi-Fi on if it is off, logs the DHCP info and returns the Wi-Fi IPv4 address in
		// dotted form.
		WifiManager wm=(WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		if(!wm.isWifiEnabled())
			wm.setWifiEnabled(true);
		WifiInfo ni=wm.getConnectionInfo();
		AFLog.d("AAHHttpEngine","ni:"+wm.getDhcpInfo().toString());
		return intToIp(ni.getIpAddress());
	}
	/**
	 * The int holds the first octet in its lowest byte, so bytes are read from low to high; for
	 * example, 0x0100A8C0 gives 192.168.0.1.
	 */
	private String intToIp(int i) {      
	       
	       return (i & 0xFF ) + "." +  
	     ((i >> 8 ) & 0xFF) + "." +           
	     ((i >> 16 ) & 0xFF) + "." +    
	     (i >> 24 & 0xFF) ;  
	}
	@Override
	public void postReq(NetReq request) {
		// getSendData runs the subclass's buildParams first, so params are complete before the
		// type check. Data of any other type is not sent, and the listener is not called.
		Object param=request.getSendData();
		if(request!=null && param instanceof RequestParams)
		{			
			String url=(String)urlsMap.get(request.getProtocol());	
			AFLog.d("AAHHttpEngine", "request post url:" + url + request.getFunctionUrl());
			AFLog.d("AAHHttpEngine", "request post data:" + param.toString());
			String nurl=url;
			if(request.getFunctionUrl()!=null)
				nurl=nurl+request.getFunctionUrl();
			// The handler stores the request as an AAHNetReq, so the request must be one.
			client.post(nurl, (RequestParams)param, new MyAsyncHttpResponseHandler((AAHNetReq)request));
		}
	}

	@Override
	public void cancelReq(NetReq request) {

	}

	@Override
	public void getReq(NetReq request) {
		Object param=request.getSendData();
		if(request!=null && param instanceof RequestParams)
		{			
			// Joins the URL the same way as postReq but sends a GET, and logs nothing.
			String url=(String)urlsMap.get(request.getProtocol());
			String nurl=url;
			if(request.getFunctionUrl()!=null)
				nurl=nurl+request.getFunctionUrl();			
			client.get(nurl, (RequestParams)param, new MyAsyncHttpResponseHandler((AAHNetReq)request));
		}
	}
	
	private class MyAsyncHttpResponseHandler extends AsyncHttpResponseHandler
	{
		private AAHNetReq request;
		public MyAsyncHttpResponseHandler(AAHNetReq request)
		{
			this.request=request;
		}
		@Override
		public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
			NetResp resp=request.parseNetResp(responseBody);
			request.mIReqListener.onResp(resp);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
			NetResp errResp=new AAHNetResp(request);
			errResp.setResult(NetResp.RESULT_FAIL);
			// Connect and socket timeouts both map to 20007, the timeout code; any other error
			// maps to 20006, and statusCode and the body are ignored.
			if(error instanceof ConnectTimeoutException || error instanceof SocketTimeoutException)
			{
				// 请求超时
				errResp.setErrCode(20007L);
				errResp.setErrDescrip(BaseErrorCode.getErrorDesc(20007L));
			}
			else
			{
				errResp.setErrCode(20006L);
				errResp.setErrDescrip(BaseErrorCode.getErrorDesc(20006L));
			}
			
			request.mIReqListener.onResp(errResp);
		}	
		
	}

	@Override
	public void setHeaderSession(String sid) {
		cookieSid=sid;
		client.addHeader("Cookie","JSESSIONID="+sid);
	}

	@Override
	public INetEngine clone() {
		// A new engine gets its own client with the same context and session cookie; host URLs
		// carry over because the map is static.
		INetEngine httpEngine=new AAHHttpEngine(mContext);
		httpEngine.setHeaderSession(cookieSid);
		return httpEngine;
	}
}
