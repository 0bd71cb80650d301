/*
 * Handles the add-user submit click. Once the activity's input passes validation, it fills the
 * activity's shared operatorInfo from the logged-in account and the three trimmed text fields. It
 * then shows a loading dialog and sends the add request, with the activity as callback.
 */
package com.teldatro.instmobile.module.usermanage;

import android.view.View;

import com.brilevan.common.utils.view.WidgetUtil;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.usermanage.manage.UserManager;

class AddNewUserSubmitListener implements View.OnClickListener {
    final AddNewUserActivity activity;
    AddNewUserSubmitListener(AddNewUserActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // When validation fails, nothing is sent and no dialog is shown.
        if(activity.validateInput()){
            // The new user gets the current operator's institute id, and the current operator's
            // serial id is recorded as the creator id.
            activity.operatorInfo.setInstituteid(AccountManager.getInstance().getAccount().getOperatorInfo().getInstituteid());
            activity.operatorInfo.setCreatorid(AccountManager.getInstance().getAccount().getOperatorInfo().getSerialid());
            activity.operatorInfo.setIdno(activity.idNoEt.getText().toString().trim());
            activity.operatorInfo.setMobileno(activity.mobileNoEt.getText().toString().trim());
            activity.operatorInfo.setOpname(activity.userNameEt.getText().toString().trim());
            // The dialog is kept in the activity field, which replaces any earlier reference held
            // there.
            activity.loadingDialog = WidgetUtil.showLoading(activity);
            UserManager.getInstance().addOperatorInfo(activity.operatorInfo,activity);
        }
    }
}
