/*
 * Starts a login-password change when the button is clicked. If ModifyLoginPwdActivity accepts the
 * input, it opens a loading dialog kept in the activity's loadingDialog field. It then hands
 * PwdManager the text of loginPwdAgainEdit, the old password from the LOGIN_PWD extra and the
 * activity as callback.
 */
package com.teldatro.instmobile.module.pwdmanage;

import android.view.View;

import com.brilevan.common.utils.view.WidgetUtil;
import com.teldatro.instmobile.module.pwdmanage.manage.PwdManager;

class ModifyLoginPwdClickListener implements View.OnClickListener
{
    final ModifyLoginPwdActivity activity;
    
    ModifyLoginPwdClickListener(ModifyLoginPwdActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
        if (activity.isInputValid()) {
            activity.loadingDialog = WidgetUtil.showLoading(activity, "修改中...");
            final String oldPwd = activity.getIntent().getStringExtra("LOGIN_PWD");
            PwdManager.getInstance()
                    .modifyLoginPwd(activity.loginPwdAgainEdit.getText().toString(), oldPwd, activity);
        }
    }
}
