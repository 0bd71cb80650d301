/*
 * Submits the current login password for checking on click. If ValidLoginPwdActivity accepts the
 * field, it stores a loading dialog in the activity's loadingDialog, which onResult later hides.
 * It then calls PwdManager.validLoginPwd with the text and the activity as callback.
 */
package com.teldatro.instmobile.module.pwdmanage;

import android.view.View;

import com.brilevan.common.utils.view.WidgetUtil;
import com.teldatro.instmobile.module.pwdmanage.manage.PwdManager;

class ValidLoginPwdClickListener implements View.OnClickListener
{
    final ValidLoginPwdActivity activity;
    
    ValidLoginPwdClickListener(ValidLoginPwdActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
        if (activity.isInputValid()) {
            activity.loadingDialog = WidgetUtil.showLoading(activity, "校验中...");
            PwdManager.getInstance().validLoginPwd(activity.pwdInput.getText().toString(), activity);
        }
    }
}
