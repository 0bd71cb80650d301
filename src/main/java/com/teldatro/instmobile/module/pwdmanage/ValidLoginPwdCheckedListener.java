package com.teldatro.instmobile.module.pwdmanage;

import android.text.InputType;
import android.widget.CompoundButton;

class ValidLoginPwdCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final ValidLoginPwdActivity activity;
    
    ValidLoginPwdCheckedListener(ValidLoginPwdActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // The visible state adds TYPE_CLASS_TEXT to its variation flag. The hidden state adds TYPE_CLASS_TEXT,
        // so the field keeps text input.
        if (isChecked) {
            // 密码可见
            activity.pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        else {
            // 密码不可见
            activity.pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
