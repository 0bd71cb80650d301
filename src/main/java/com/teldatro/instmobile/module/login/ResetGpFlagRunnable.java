package com.teldatro.instmobile.module.login;

/**
 * Clears exitPending on the gesture login activity when run, so whoever posts it decides when the
 * flag lapses.
 */
class ResetGpFlagRunnable implements Runnable {
    final GpLoginActivity activity;

    ResetGpFlagRunnable(GpLoginActivity share) {
        activity = share;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
