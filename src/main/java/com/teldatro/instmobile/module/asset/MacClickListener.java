/*
 * Click handler that starts MacActivity from the asset fragment's host activity, which is looked
 * up at each click.
 */
package com.teldatro.instmobile.module.asset;

import android.view.View;

class MacClickListener implements View.OnClickListener
{

	final AssetFragment fragment;

    MacClickListener(AssetFragment f)
    {
        super();
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        MacActivity.startActivity(fragment.getActivity());
    }

}
