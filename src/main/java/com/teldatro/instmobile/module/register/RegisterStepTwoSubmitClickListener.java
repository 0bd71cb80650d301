/*
 * Submit button handler. checkInput shows its own toast on failure, so registration is sent only
 * when every field passes.
 */
package com.teldatro.instmobile.module.register;

import android.view.View;

class RegisterStepTwoSubmitClickListener implements View.OnClickListener {
    final RegisterStepTwoActivity activity;

    RegisterStepTwoSubmitClickListener(RegisterStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkInput()) {
            activity.submitRegister();
        }
    }
}
