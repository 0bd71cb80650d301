/*
 * Click handler that dismisses the PopupWindow supplied at construction, so any view it is set on
 * acts as a close control for that popup.
 */
package com.teldatro.instmobile.module.asset;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener
{

	final AssetFragment fragment;
	final PopupWindow popupWindow;

    PopupDismissListener(AssetFragment fragment, PopupWindow p)
    {
        super();
        this.fragment = fragment;
        popupWindow = p;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }

}
