/*
 * Server address with an extra type field and result callbacks that do nothing.
 */
package com.brilevan.component.network.base;

class PushServerAddr extends ServerAddr{
	public int mType;
	@Override
	public void onSuccess() {
		
	}

	@Override
	public void onFail() {
	
	}
	
}
