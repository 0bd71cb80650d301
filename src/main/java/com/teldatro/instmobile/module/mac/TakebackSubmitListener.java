/*
 * Submit button handler for the withdrawal screen; each click runs TakebackActivity.checkInput,
 * which validates type, amount and agreement.
 */
package com.teldatro.instmobile.module.mac;

import android.view.View;

class TakebackSubmitListener implements View.OnClickListener{

    final TakebackActivity activity;

    TakebackSubmitListener(TakebackActivity takebackActivity) {
        activity = takebackActivity;
    }

    @Override
    public void onClick(View v) {
        activity.checkInput();
    }
}
