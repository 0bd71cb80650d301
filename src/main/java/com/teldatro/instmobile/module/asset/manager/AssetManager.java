/*
 * Lazily created singleton that sends the asset module's network requests. Each getter builds its
 * own request type with a fixed command code. It wraps the caller's BusCallback in an
 * HtfReqListener tagged with that code and hands both to the inherited post. destory clears the
 * instance, so the next getInstance call builds a fresh one.
 */
package com.teldatro.instmobile.module.asset.manager;

import android.content.Context;

import com.brilevan.base.module.BusCallback;
import com.teldatro.instmobile.base.manager.HtfManager;
import com.teldatro.instmobile.base.net.HtfReqListener;
import com.teldatro.instmobile.module.asset.req.FundAssetListReq;
import com.teldatro.instmobile.module.asset.req.MacProfitMapReq;
import com.teldatro.instmobile.module.asset.req.PledgeAssetListReq;
import com.teldatro.instmobile.module.asset.req.VipOwnListReq;
import com.teldatro.instmobile.module.vip.manager.VipMananger;

public class AssetManager extends HtfManager
{
	/**
	 * volatile so that the double-checked locking in getInstance only ever publishes a fully
	 * constructed instance to other threads.
	 */
	public static volatile AssetManager assetMananger = null;

	public static AssetManager getInstance()
	{
		if (assetMananger == null)
		{
			// The second null check inside the lock stops two threads that both saw null from each
			// creating an instance.
			synchronized (VipMananger.class)
			{
				if (assetMananger == null)
				{
					assetMananger = new AssetManager();
				}
			}
		}

		return assetMananger;
	}

	@Override
	public void init(Context context)
	{

	}

	@Override
	public void destory()
	{
		assetMananger = null;
	}

	public void getVipOwnList(BusCallback listener)
	{
		// Code 6 goes to the listener, the request and post alike; the other getters follow the
		// same pattern with 16, 38 and 50.
		short cmdCode = 6;
		VipOwnListReq req = new VipOwnListReq(new HtfReqListener(listener, cmdCode), cmdCode);
		post(cmdCode, listener, req);
	}

    public void getMacProfitMapData(BusCallback listener)
    {
        short cmdCode = 16;
        MacProfitMapReq req = new MacProfitMapReq(new HtfReqListener(listener, cmdCode), cmdCode);
        post(cmdCode, listener, req);
    }

    public void getFundOwnList(BusCallback listener)
    {
        short cmdCode = 38;
        FundAssetListReq req = new FundAssetListReq(new HtfReqListener(listener, cmdCode), cmdCode);
        post(cmdCode, listener, req);
    }

    public void getPledgeAssetList(BusCallback listener)
    {
        short cmdCode = 50;
        PledgeAssetListReq req = new PledgeAssetListReq(new HtfReqListener(listener, cmdCode), cmdCode);
        post(cmdCode, listener, req);
    }

}
