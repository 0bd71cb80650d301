/*
 * Click handler for the type selector row; each click asks TakebackActivity to build and show a
 * fresh TbTypePopup.
 */
package com.teldatro.instmobile.module.mac;

import android.view.View;

class TakebackTypeListener implements View.OnClickListener{
    final TakebackActivity activity;

    TakebackTypeListener(TakebackActivity takebackActivity) {
        activity = takebackActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showTypePopup();
    }
}
