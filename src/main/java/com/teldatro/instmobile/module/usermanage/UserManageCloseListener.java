/*
 * Finishes the user management activity when its close view is clicked.
 */
package com.teldatro.instmobile.module.usermanage;

import android.view.View;

class UserManageCloseListener implements View.OnClickListener{
    final UserManageActivity activity;
    UserManageCloseListener(final UserManageActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
