/*
 * Handles the edit-user submit click. After validation passes, it writes the trimmed id number,
 * mobile number and name into the activity's operatorInfo, shows a loading dialog and sends a
 * modify request with the activity as callback.
 */
package com.teldatro.instmobile.module.usermanage;

import android.view.View;

import com.brilevan.common.utils.view.WidgetUtil;
import com.teldatro.instmobile.module.usermanage.manage.UserManager;

class EditNewUserSubmitListener implements View.OnClickListener{
    final EditNewUserActivity activity;
    EditNewUserSubmitListener(final EditNewUserActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        if(activity.validateInput()){
            // Unlike the add flow, institute and creator ids are not touched here, so every other
            // field keeps the value the activity already holds.
            activity.operatorInfo.setIdno(activity.idNoEt.getText().toString().trim());
            activity.operatorInfo.setMobileno(activity.mobileNoEt.getText().toString().trim());
            activity.operatorInfo.setOpname(activity.userNameEt.getText().toString().trim());
            activity.loadingDialog = WidgetUtil.showLoading(activity);
            UserManager.getInstance().modifyOperatorInfo(activity.operatorInfo,activity);
        }
    }
}
