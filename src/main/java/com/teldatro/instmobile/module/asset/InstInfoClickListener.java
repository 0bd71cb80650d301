/*
 * Click handler that starts InstInfoActivity from the activity currently hosting the asset
 * fragment, resolved through getActivity() at each click.
 */
package com.teldatro.instmobile.module.asset;

import android.view.View;

import com.teldatro.instmobile.module.account.InstInfoActivity;

class InstInfoClickListener implements View.OnClickListener
{

	final AssetFragment fragment;

    InstInfoClickListener(AssetFragment f)
    {
        super();
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        InstInfoActivity.startActivity(fragment.getActivity());
    }

}
