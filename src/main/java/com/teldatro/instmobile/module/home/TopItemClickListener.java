/*
 * Handles a tap on one page of the home top flow by passing that page's AssetInfo to the adapter's
 * click listener, if one is set.
 */
package com.teldatro.instmobile.module.home;

import android.view.View;

import com.teldatro.instmobile.module.account.model.AssetInfo;

class TopItemClickListener implements View.OnClickListener {

    final TopViewFlowAdapter adapter;
    final int position;
    TopItemClickListener(TopViewFlowAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // position%size maps the page to an entry; with two assets, position 3 gives index 1.
        // Reading assets at tap time picks up data replaced after the view was built.
        AssetInfo asset = adapter.assets.get(position%adapter.assets.size());
        if(adapter.itemClickListener != null){
            adapter.itemClickListener.onOnTopViewFlowItemClicked(asset);
        }
    }

}
