/*
 * Closes the edit-user screen when its cancel view is clicked, by finishing the activity given to
 * the constructor.
 */
package com.teldatro.instmobile.module.usermanage;

import android.view.View;

class EditNewUserCancelListener implements View.OnClickListener {
    final EditNewUserActivity activity;
    EditNewUserCancelListener(final EditNewUserActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
