/*
 * Request base for the async HTTP engine. Each parameter is kept in the generic map and also, as a
 * string, in a RequestParams that getSendData returns after buildParams runs.
 */
package com.brilevan.component.network.aah;

import com.brilevan.component.network.base.IReqListener;
import com.brilevan.component.network.base.NetReq;
import com.loopj.android.http.RequestParams;

public abstract class AAHNetReq extends NetReq {
	protected RequestParams mAHReqParams;
	
	public AAHNetReq(IReqListener iReqListener,int msgId) {
		super(iReqListener,msgId);
		mAHReqParams=new RequestParams();
	}

	@Override
	public Object getSendData() {
		buildParams();
		return mAHReqParams;
	}
	
	@Override
	public void addReqParam(String key,Object value)
	{
		// A null value goes into the generic map but is left out of the sent params.
		mReqParams.put(key, value);
		if(value!=null)
			mAHReqParams.put(key, value.toString());
	}
	
	protected abstract void buildParams();
}
