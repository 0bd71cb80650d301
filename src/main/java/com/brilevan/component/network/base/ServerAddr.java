/*
 * Host IP and port, port 80 by default, printed as ip:port, with empty result callbacks that
 * subclasses override.
 */
package com.brilevan.component.network.base;

public class ServerAddr {
	public int port=80;	
	public String mIp;

	@Override
	public String toString() {
		return mIp+":"+port;
	}
	
	public void onSuccess()
	{
		
	}
	
	public void onFail()
	{
		
	}
	
}
