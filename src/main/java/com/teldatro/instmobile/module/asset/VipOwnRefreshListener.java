/*
 * Pull-to-refresh callback for VipOwnActivity's scroll view: each pull sends the VipOwnList
 * request (command 6) again through the AssetManager singleton, with the activity as the
 * BusCallback that gets the reply.
 */
package com.teldatro.instmobile.module.asset;

import android.widget.ScrollView;

import com.brilevan.common.view.pulltorefresh.PullToRefreshBase;
import com.teldatro.instmobile.module.asset.manager.AssetManager;

class VipOwnRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView>
{

	final VipOwnActivity activity;

    VipOwnRefreshListener(VipOwnActivity ac)
    {
        super();
        activity = ac;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        AssetManager.getInstance().getVipOwnList(activity);
    }

}
