/*
 * Opens the add-user screen from the user management screen with request code 1402, which differs
 * from the 1400, 1401 and 1403 codes used by the user list row actions.
 */
package com.teldatro.instmobile.module.usermanage;

import android.view.View;

class AddUserClickListener implements View.OnClickListener {
    final UserManageActivity activity;
    AddUserClickListener(final UserManageActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        AddNewUserActivity.startActivityForResult(activity,1402);
    }
}
