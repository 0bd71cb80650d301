/*
 * When the role popup closes with a value chosen, puts that value into the role text and makes the
 * text reopen the popup when tapped; an empty selection changes nothing.
 */
package com.teldatro.instmobile.module.login;

import android.widget.PopupWindow;

import com.brilevan.common.utils.text.StringUtil;

class InstNoDismissListener implements PopupWindow.OnDismissListener {
    final LoginActivity activity;

    InstNoDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (!StringUtil.isAllEmpty(activity.rolePopup.getSelectedValue())) {
            activity.instRoleText.setText("" + activity.rolePopup.getSelectedValue());
            activity.instRoleText.setOnClickListener(new InstNoClickListener(this));
        }
    }

}
