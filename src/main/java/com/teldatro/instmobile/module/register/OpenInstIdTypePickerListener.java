/*
 * Click handler that only shows the activity's instTypePicker; it reads and changes no
 * registration data itself.
 */
package com.teldatro.instmobile.module.register;

import android.view.View;

class OpenInstIdTypePickerListener implements View.OnClickListener {
    final RegisterStepTwoActivity activity;

    OpenInstIdTypePickerListener(RegisterStepTwoActivity activity1) {
        activity = activity1;
    }
    @Override
    public void onClick(View v) {
        activity.instTypePicker.show();
    }
}
