/*
 * Date picker callback that writes the chosen date into the validity label as yyyy-MM-dd, the form
 * that checkInput parses back.
 */
package com.teldatro.instmobile.module.register;

import com.brilevan.common.view.pickerview.TimePickerView;

import java.util.Date;

class RegisterStepTwoTimeSelectListener implements TimePickerView.OnTimeSelectListener {
    final RegisterStepTwoActivity activity;

    RegisterStepTwoTimeSelectListener(RegisterStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date) {
        activity.legalIdPeriodTv.setText(RegisterStepTwoActivity.getTime(date));
    }
}
