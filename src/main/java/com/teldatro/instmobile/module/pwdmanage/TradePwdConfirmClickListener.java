/*
 * Runs the dialog's input check on click. Only valid input switches to the progress view and
 * submits; invalid input keeps the input view and shows its toast.
 */
package com.teldatro.instmobile.module.pwdmanage;

import android.view.View;

class TradePwdConfirmClickListener implements View.OnClickListener
{
    final TradePwdActivity activity;
    
    TradePwdConfirmClickListener(TradePwdActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
        if (activity.isInputValid()) {
            activity.showProgress();
            activity.submitPwd();
        }
    }
}
