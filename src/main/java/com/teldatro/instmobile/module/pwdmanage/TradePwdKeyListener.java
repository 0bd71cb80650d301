/*
 * Submits the dialog's password when Enter is pressed. Only ACTION_DOWN counts, so the matching
 * key-up does not submit a second time. isInputValid runs only after both key checks pass, so
 * other keys never trigger its toast, and when it fails the key is not consumed.
 */
package com.teldatro.instmobile.module.pwdmanage;

import android.view.KeyEvent;
import android.view.View;

class TradePwdKeyListener implements View.OnKeyListener
{
    final TradePwdActivity activity;
    
    TradePwdKeyListener(TradePwdActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent)
    {
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                && activity.isInputValid()) {
            activity.showProgress();
            activity.submitPwd();
            return true;
        }
        
        return false;
    }
}
