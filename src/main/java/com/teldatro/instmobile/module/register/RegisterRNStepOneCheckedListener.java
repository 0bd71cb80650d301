/*
 * Checkbox listener on the step-one screen that shows or masks both trade password fields
 * together. The entry and its confirmation therefore always use the same visibility.
 */
package com.teldatro.instmobile.module.register;

import android.text.InputType;
import android.widget.CompoundButton;

class RegisterRNStepOneCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterRNStepOneActivity activity;

    RegisterRNStepOneCheckedListener(RegisterRNStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // 可查看交易密码
        if (checked) {
            // The visible-password variation keeps plain text input but shows the characters. It
            // is set on both fields so they stay in step.
            activity.tradePwdEdit.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            activity.tradePwdAgainEdit.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            activity.tradePwdEdit.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.tradePwdAgainEdit.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
