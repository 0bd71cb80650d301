/*
 * Watches the mobile field as it changes. At exactly 11 characters it stores the number and
 * requests that number's institution numbers, with the activity as callback. At any other length
 * it drops the number and all institution and role data and hides the institution text.
 */
package com.teldatro.instmobile.module.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.teldatro.instmobile.module.account.manager.AccountManager;

class LoginPhoneTextWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginPhoneTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 11) {
            activity.mobileNo = s.toString();
            AccountManager.getInstance().getInstNos(s.toString(), activity);
        } else {
            // Text containing "*" is wiped whole; the setText call fires this watcher again with
            // length 0, which runs the reset below.
            if (s.toString().contains("*")) {
                activity.mobileEdit.setText("");
            }
            activity.mobileNo = "";
            activity.instIdNoList.clear();
            activity.instIdTypeList.clear();
            activity.roleList.clear();
            activity.instIdNoText.setText("");
            activity.instRoleText.setText("");
            activity.instIdNoText.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
