/*
 * Pull-to-refresh callback for PledgeAssetActivity's scroll view: each pull sends the pledge asset
 * list request (command 50) again through the AssetManager singleton, with the activity as the
 * BusCallback for the reply.
 */
package com.teldatro.instmobile.module.asset;

import android.widget.ScrollView;

import com.brilevan.common.view.pulltorefresh.PullToRefreshBase;
import com.teldatro.instmobile.module.asset.manager.AssetManager;

class PledgeAssetRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView>
{

	final PledgeAssetActivity activity;

    PledgeAssetRefreshListener(PledgeAssetActivity ac)
    {
        super();
        activity = ac;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        AssetManager.getInstance().getPledgeAssetList(activity);
    }

}
