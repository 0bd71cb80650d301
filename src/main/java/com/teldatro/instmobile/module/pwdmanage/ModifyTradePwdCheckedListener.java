package com.teldatro.instmobile.module.pwdmanage;

import android.text.InputType;
import android.widget.CompoundButton;

class ModifyTradePwdCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final ModifyTradePwdActivity activity;
    
    ModifyTradePwdCheckedListener(ModifyTradePwdActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // One switch drives both trade-password fields, so they always share one visibility. The
        // hidden and visible states both add TYPE_CLASS_TEXT to their variation.
        if (isChecked) {
            // 密码可见
            activity.tradePwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            activity.tradePwdAgainEdit.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        else {
            // 密码不可见
            activity.tradePwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.tradePwdAgainEdit.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
