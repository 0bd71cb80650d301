/*
 * Click handler that only shows the activity's certTypePicker; it reads and changes no
 * registration data itself.
 */
package com.teldatro.instmobile.module.register;

import android.view.View;

class OpenEntprIdTypePickerListener implements View.OnClickListener {
    final RegisterStepTwoActivity activity;

    OpenEntprIdTypePickerListener(RegisterStepTwoActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View v) {
        activity.certTypePicker.show();
    }
}
