package com.teldatro.instmobile.module.pwdmanage;

import android.text.InputType;
import android.widget.CompoundButton;

class SetTradeCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final SetTradeActivity activity;
    
    SetTradeCheckedListener(SetTradeActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // One switch drives both trade-password fields, so they never differ in visibility. The
        // hidden and visible states both add TYPE_CLASS_TEXT to their variation.
        if (isChecked) {
            activity.tradePwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            activity.tradePwdAgainEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        else {
            activity.tradePwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.tradePwdAgainEdit.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
