/*
 * Forwards every checked change of the CompoundButton it listens to into
 * PasswordManageActivity.applyGesturePwdState, passing only the new state and ignoring the button
 * itself.
 */
package com.teldatro.instmobile.module.pwdmanage;

import android.widget.CompoundButton;

class PasswordManageCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final PasswordManageActivity activity;
    
    PasswordManageCheckedListener(PasswordManageActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        activity.applyGesturePwdState(isChecked);
    }
}
