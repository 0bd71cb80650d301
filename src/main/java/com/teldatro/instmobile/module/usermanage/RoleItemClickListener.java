/*
 * Applies a role picked from the role popup. The clicked position indexes the add-user activity's
 * roleTypes list: its description is shown in the role text view, and its code and description are
 * stored in operatorInfo. The popup is then dismissed.
 */
package com.teldatro.instmobile.module.usermanage;

import android.view.View;
import android.widget.AdapterView;

class RoleItemClickListener implements AdapterView.OnItemClickListener {
    final RoleSelectListener roleListener;
    RoleItemClickListener(final RoleSelectListener roleListener) {
        this.roleListener=roleListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        roleListener.activity.roleTypeTv.setText(roleListener.activity.roleTypes.get(position).getDesc());
        roleListener.activity.operatorInfo.setRolecode(roleListener.activity.roleTypes.get(position).getCode());
        roleListener.activity.operatorInfo.setRolename(roleListener.activity.roleTypes.get(position).getDesc());
        roleListener.activity.rolePopup.dismiss();
    }
}
