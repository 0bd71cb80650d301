/*
 * Contract for sending GET and POST requests, setting host URLs per protocol and a session id, and
 * copying an engine.
 */
package com.brilevan.component.network.base;

public interface INetEngine {	
	public void setHostUrl(int pType,String url);
	
	public void postReq(NetReq request);
	
	public void cancelReq(NetReq request);
	
	public void getReq(NetReq request);
	
	public void setHeaderSession(String sid);
	
	public INetEngine clone();
}
