/*
 * Checks a finished gesture against the stored gesture for the current account's mobile number,
 * then logs in through the gesture manager or reports the failure back to the activity.
 */
package com.teldatro.instmobile.module.login;

import com.brilevan.common.view.lock.LocusPassWordView;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.account.manager.GPLoginManager;

class GpLoginLocusListener implements LocusPassWordView.OnCompleteListener {
    final GpLoginActivity activity;

    GpLoginLocusListener(GpLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String pw) {
        // Verification is keyed by mobile number, so an account must be loaded before a gesture
        // completes.
        boolean success = activity.lockView.verifyPassword(pw, AccountManager
                .getInstance().getAccount().getMobileNo());
        if (success) {
            GPLoginManager.getInstance().loginGp(activity);
        } else {
            activity.onVerifyFailed();
        }
    }
}
