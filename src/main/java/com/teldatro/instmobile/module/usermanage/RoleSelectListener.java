/*
 * Handles a click on the role field of the add-user screen. It either requests the role list or
 * shows the loaded roles in a popup anchored to the screen's root layout.
 */
package com.teldatro.instmobile.module.usermanage;

import android.view.View;

import com.teldatro.instmobile.R;
import com.teldatro.instmobile.module.usermanage.manage.UserManager;

class RoleSelectListener implements View.OnClickListener {
    final AddNewUserActivity activity;
    RoleSelectListener(AddNewUserActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // While no roles are loaded, this click only sends the role list request, with the
        // activity as callback, and opens no popup.
        if (activity.roleTypes.isEmpty()) {
            UserManager.getInstance().getRoleList(activity);
        } else {
            // A new popup and adapter are built on each click from the current roleTypes list.
            activity.rolePopup = new RolePopup(activity, new RoleAdapter(activity, activity.roleTypes), new RoleItemClickListener(this));
            activity.rolePopup.showPopupWindow(activity.findViewById(R.id.um_addnew_root_ll));
        }
    }
}
