/*
 * Handles the second, confirming gesture draw by comparing it with the first draw held in
 * inputPassword, then reports a mismatch or completes setup.
 */
package com.teldatro.instmobile.module.login;

import com.brilevan.common.view.lock.LocusPassWordView;

class GraphicConfirmCompleteListener implements LocusPassWordView.OnCompleteListener {
    final SetGraphicPasswordActivity activity;

    GraphicConfirmCompleteListener(SetGraphicPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String pToUpload) {
        // Plain string equality on the comma-separated point list, e.g. "0,1,2,5" against
        // "0,1,2,4" is a mismatch.
        if (!activity.inputPassword.equals(pToUpload)) {
            activity.showMismatch();
        } else {
            activity.onSetSuccess();
        }
    }
}
