/*
 * Restarts the customer asset fetch each time the asset fragment's scroll view is pulled down,
 * handing the fragment itself to the AccountManager singleton's getCustAsset call.
 */
package com.teldatro.instmobile.module.asset;

import android.widget.ScrollView;

import com.brilevan.common.view.pulltorefresh.PullToRefreshBase;
import com.teldatro.instmobile.module.account.manager.AccountManager;

class AssetFragmentRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView>
{

    /**
     * Set once in the constructor and passed to every fetch.
     */
    final AssetFragment fragment;

    AssetFragmentRefreshListener(AssetFragment f)
    {
        super();
        fragment = f;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        AccountManager.getInstance().getCustAsset(fragment);
    }

}
