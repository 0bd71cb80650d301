/*
 * Click handler that opens the activity's validity date picker when the period label is tapped.
 */
package com.teldatro.instmobile.module.register;

import android.view.View;

class RegisterStepTwoDatePickClickListener implements View.OnClickListener {
    final RegisterStepTwoActivity activity;

    RegisterStepTwoDatePickClickListener(RegisterStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.validDatePicker.show();
    }
}
