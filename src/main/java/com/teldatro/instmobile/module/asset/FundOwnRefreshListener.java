/*
 * Pull-to-refresh callback for FundOwnActivity's scroll view: each pull sends the fund asset list
 * request (command 38) again through the AssetManager singleton, with the activity as the
 * BusCallback that receives the reply.
 */
package com.teldatro.instmobile.module.asset;

import android.widget.ScrollView;

import com.brilevan.common.view.pulltorefresh.PullToRefreshBase;
import com.teldatro.instmobile.module.asset.manager.AssetManager;

class FundOwnRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView>
{

	final FundOwnActivity activity;

    FundOwnRefreshListener(FundOwnActivity ac)
    {
        super();
        this.activity = ac;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        AssetManager.getInstance().getFundOwnList(activity);
    }

}
