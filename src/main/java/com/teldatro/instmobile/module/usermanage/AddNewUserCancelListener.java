/*
 * Closes the add-user screen when its cancel view is clicked, by finishing the activity given to
 * the constructor.
 */
package com.teldatro.instmobile.module.usermanage;

import android.view.View;

class AddNewUserCancelListener implements View.OnClickListener {
    final AddNewUserActivity activity;
    AddNewUserCancelListener(final AddNewUserActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
