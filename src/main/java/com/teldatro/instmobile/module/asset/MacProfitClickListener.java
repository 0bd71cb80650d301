/*
 * Click handler for the asset fragment's profit entry: it passes the fragment's profitRedDot view
 * and that view's tag string to MsgManager.showDot, then starts MacProfitActivity.
 */
package com.teldatro.instmobile.module.asset;

import android.view.View;

import com.teldatro.instmobile.module.account.MacProfitActivity;
import com.teldatro.instmobile.module.account.manager.MsgManager;

class MacProfitClickListener implements View.OnClickListener
{

	final AssetFragment fragment;

    MacProfitClickListener(AssetFragment f)
    {
        super();
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        // profitRedDot must carry a tag before any click, because calling toString() on a null tag
        // throws.
        MsgManager.getInstance().showDot(fragment.profitRedDot, fragment.profitRedDot.getTag().toString());
        MacProfitActivity.startActivity(fragment.getActivity());
    }

}
