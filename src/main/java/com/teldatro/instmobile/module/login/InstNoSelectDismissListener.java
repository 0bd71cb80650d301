/*
 * Runs when the institution popup closes. A non-empty choice becomes the selected institution
 * number and type and is shown masked. An empty one restores the previous choice in the popup. The
 * model entry matching the popup value then supplies the roles, filling the role text directly for
 * one role and opening the role popup otherwise.
 */
package com.teldatro.instmobile.module.login;

import android.widget.PopupWindow;

import com.brilevan.common.utils.text.StringUtil;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.common.utils.DataConcealUtil;
import com.teldatro.instmobile.module.account.model.InstNosModel;

class InstNoSelectDismissListener implements PopupWindow.OnDismissListener {
    final LoginActivity activity;
    final InstNosModel model;

    InstNoSelectDismissListener(LoginActivity activity, InstNosModel instNo) {
        this.activity = activity;
        model = instNo;
    }

    @Override
    public void onDismiss() {
        if (StringUtil.isAllEmpty(activity.instNoPopup.getSelectedValue())) {
            // 若无选中值，需恢复为之前的选择状态
            activity.instNoPopup.setSelectedValue(activity.selectedInstIdNo);
        } else {
            activity.selectedInstIdNo = activity.instNoPopup.getSelectedValue();
            // The type is looked up by the popup's selected position, so instIdTypeList must stay
            // index-aligned with the popup's entries.
            activity.selectedInstIdType = (String) activity.instIdTypeList.get(activity.instNoPopup
                    .getSelectPosition());
            activity.instIdNoText.setText(DataConcealUtil
                    .toConcealInstNo(activity.selectedInstIdNo));

        }

        // 设置角色列表和默认角色
        for (InstNosModel.InstNosRole role : model.getInstnorolelist()) {
            // Matches against the popup value, which after the restore branch is the earlier
            // choice; with no matching entry the role list is left untouched.
            if (!role.getInstidno().equals(activity.instNoPopup.getSelectedValue())) {
                continue;
            }
            activity.roleList.clear();
            activity.roleList.addAll(role.getRolelist());
            // With exactly one role it is filled in without asking; zero or several roles open the
            // popup.
            if (activity.roleList.size() == 1) {
                activity.instRoleText.setText("" + (String) activity.roleList.get(0));
            } else {
                activity.rolePopup.showPopupWindow(activity
                        .findViewById(R.id.ll_login_root));
            }

            break;
        }
    }

}
