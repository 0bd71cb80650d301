/*
 * Opens the trade password screen for the user at the stored list row. It passes request code
 * 1401, the string "2", and that user's serial id and institute id. It differs from the
 * set-password listener only in the request code.
 */
package com.teldatro.instmobile.module.usermanage;

import android.view.View;

import com.teldatro.instmobile.module.pwdmanage.TradePwdActivity;

class UserListResetTradePwdListener implements View.OnClickListener {
    final UserListAdapter adapter;
    final int position;

    UserListResetTradePwdListener(UserListAdapter adapter,int position) {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        TradePwdActivity.startActivityForResult((UserManageActivity)adapter.context,1401,"2",adapter.getItem(position).getSerialid(),adapter.getItem(position).getInstituteid());
    }
}
