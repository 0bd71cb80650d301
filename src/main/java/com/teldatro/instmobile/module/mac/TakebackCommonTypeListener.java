/*
 * Handles the common type choice in TbTypePopup: hides the quick-type section and writes the
 * common label into typeTextView, which checkInput later compares.
 */
package com.teldatro.instmobile.module.mac;

import android.view.View;

import com.teldatro.instmobile.R;

class TakebackCommonTypeListener implements View.OnClickListener{

    final TakebackActivity activity;

    TakebackCommonTypeListener(TakebackActivity takebackActivity) {
        activity = takebackActivity;
    }

    @Override
    public void onClick(View v) {
        activity.quickProLayout.setVisibility(View.GONE);
        activity.typeTextView.setText(R.string.tb_pop_common_takeback);
    }
}
