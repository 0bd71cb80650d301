/*
 * One tick of the get-code countdown, which posts itself again on the activity's handler every
 * second until the counter runs out.
 */
package com.teldatro.instmobile.module.register;

import com.teldatro.instmobile.R;

class RegisterStepOneCountdownTask implements Runnable {
    final RegisterStepOneActivity activity;

    RegisterStepOneCountdownTask(RegisterStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdown--;

        // The counter drops before the check, so a start of 60 shows 59 down to 1. At 0 the button
        // is enabled again, and the early return skips the next post.
        if (activity.countdown <= 0) {
            activity.stopCountdown();
            activity.getCodeButton.setEnabled(true);
            activity.getCodeButton.setText(activity
                    .getString(R.string.register_send_repeat));
            return;
        } else {
            activity.getCodeButton.setEnabled(false);
            activity.updateCountdownText();
        }

        activity.handler.postDelayed(this, 1000);
    }
}
