/*
 * Reopens the role popup, anchored on the login root layout, when the role text is tapped; it
 * reaches LoginActivity through the dismiss listener that installed it.
 */
package com.teldatro.instmobile.module.login;

import android.view.View;

import com.teldatro.instmobile.R;

class InstNoClickListener implements View.OnClickListener {
    final InstNoDismissListener dismissListener;

    InstNoClickListener(InstNoDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onClick(View v) {
        dismissListener.activity.rolePopup.showPopupWindow(dismissListener.activity
                .findViewById(R.id.ll_login_root));
    }

}
