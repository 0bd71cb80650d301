/*
 * Makes the agreement row clickable as a whole: each click flips readCheckBox, so tapping the row
 * text works like tapping the box itself.
 */
package com.teldatro.instmobile.module.mac;

import android.view.View;

class TakebackAgreeToggleListener implements View.OnClickListener{

    final TakebackActivity activity;

    TakebackAgreeToggleListener(TakebackActivity takebackActivity) {
        activity = takebackActivity;
    }

    @Override
    public void onClick(View v) {
        if(activity.readCheckBox.isChecked()) {
            activity.readCheckBox.setChecked(false);
        }else{
            activity.readCheckBox.setChecked(true);
        }
    }
}
