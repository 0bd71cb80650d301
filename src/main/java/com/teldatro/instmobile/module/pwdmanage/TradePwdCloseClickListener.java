/*
 * Closes the password dialog on click. It sets RESULT_CANCELED first, so a caller using
 * startActivityForResult sees a cancellation and receives no password.
 */
package com.teldatro.instmobile.module.pwdmanage;

import android.app.Activity;
import android.view.View;

class TradePwdCloseClickListener implements View.OnClickListener
{
    final TradePwdActivity activity;
    
    TradePwdCloseClickListener(TradePwdActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
