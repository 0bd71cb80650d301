/*
 * Edit button handler for one user list row. It casts the adapter's context to an Activity and
 * opens the edit screen for the OperatorInfo at the stored position, with request code 1403.
 */
package com.teldatro.instmobile.module.usermanage;

import android.app.Activity;
import android.view.View;

import com.teldatro.instmobile.module.login.model.OperatorInfo;

class UserEditClickListener implements View.OnClickListener {
    final UserListAdapter adapter;
    final int position;
    UserEditClickListener(final UserListAdapter adapter,int position) {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View view) {
        EditNewUserActivity.startActivity((Activity)adapter.context,(OperatorInfo)adapter.operators.get(position),1403);
    }
}
