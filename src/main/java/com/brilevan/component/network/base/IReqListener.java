/*
 * Callbacks a request's owner gets for the response and for transfer progress.
 */
package com.brilevan.component.network.base;

public interface IReqListener {
	public void onResp(NetResp netResp);
	
	public void onUpdateProgeress(NetReq request,int totalSize,int currentSize);
}
