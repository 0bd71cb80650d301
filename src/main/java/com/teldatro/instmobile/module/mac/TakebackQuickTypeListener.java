/*
 * Handles the quick type choice in TbTypePopup: shows the quick-type section and writes the quick
 * label, which makes checkInput require the agreement checkbox.
 */
package com.teldatro.instmobile.module.mac;

import android.view.View;

import com.teldatro.instmobile.R;

class TakebackQuickTypeListener implements View.OnClickListener{



    final TakebackActivity activity;

    TakebackQuickTypeListener(TakebackActivity takebackActivity) {
        activity = takebackActivity;
    }

    @Override
    public void onClick(View v) {
        activity.quickProLayout.setVisibility(View.VISIBLE);
        activity.typeTextView.setText(R.string.tb_pop_quik_takeback);

    }
}
