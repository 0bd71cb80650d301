/*
 * List item click handler for FundOwnActivity: it takes the FundAsset at the tapped position from
 * the activity's adapter and opens FundOwnDetailActivity for that asset.
 */
package com.teldatro.instmobile.module.asset;

import android.view.View;
import android.widget.AdapterView;

import com.teldatro.instmobile.module.asset.model.FundAsset;

class FundOwnItemClickListener implements AdapterView.OnItemClickListener
{

	final FundOwnActivity activity;

    FundOwnItemClickListener(FundOwnActivity ac)
    {
        super();
        activity = ac;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FundAsset asset;
        // The item is read from the adapter at click time, so it reflects the adapter's data at
        // that moment.
        asset = activity.adapter.getItem(position);
        FundOwnDetailActivity.startActivity(activity, asset);
    }

}
