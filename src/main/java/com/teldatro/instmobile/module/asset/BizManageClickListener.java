/*
 * Click handler that starts BizManageActivity from the activity hosting the asset fragment;
 * getActivity() is read at each click, so it follows the fragment's current host.
 */
package com.teldatro.instmobile.module.asset;

import android.view.View;

import com.teldatro.instmobile.module.bizmanage.BizManageActivity;

class BizManageClickListener implements View.OnClickListener
{

	final AssetFragment fragment;

    BizManageClickListener(AssetFragment f)
    {
        super();
        this.fragment = f;
    }

    @Override
    public void onClick(View v)
    {
        BizManageActivity.startActivity(fragment.getActivity());
    }

}
