/*
 * Click handler for the asset fragment's trade query entry: it passes tradeRecordRedDot and its
 * tag string to MsgManager.showDot, then starts TradeQueryActivity from the fragment's host.
 */
package com.teldatro.instmobile.module.asset;

import android.view.View;

import com.teldatro.instmobile.module.account.TradeQueryActivity;
import com.teldatro.instmobile.module.account.manager.MsgManager;

class TradeQueryClickListener implements View.OnClickListener
{

	final AssetFragment fragment;

    TradeQueryClickListener(AssetFragment f)
    {
        super();
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        // The dot view must carry a tag before any click, because calling toString() on a null tag
        // throws.
        MsgManager.getInstance().showDot(fragment.tradeRecordRedDot, fragment.tradeRecordRedDot.getTag().toString());
        TradeQueryActivity.startActivity(fragment.getActivity());
    }

}
