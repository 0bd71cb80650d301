/*
 * Opens PledgeAssetActivity from the given fragment's activity through the Activity overload, so
 * the transition animation is applied.
 */
package com.teldatro.instmobile.module.asset;

import android.view.View;

class PledgeAssetClickListener implements View.OnClickListener {

    final AssetFragment fragment;

    PledgeAssetClickListener(AssetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        PledgeAssetActivity.startActivity(fragment.getActivity());
    }
}
