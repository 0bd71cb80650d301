/*
 * Item click listener tied to PledgeAssetActivity's list; it holds the activity reference it was
 * built with.
 */
package com.teldatro.instmobile.module.asset;

import android.view.View;
import android.widget.AdapterView;

class PledgeAssetItemClickListener implements AdapterView.OnItemClickListener
{

	final PledgeAssetActivity activity;

    PledgeAssetItemClickListener(PledgeAssetActivity ac)
    {
        super();
        activity = ac;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
