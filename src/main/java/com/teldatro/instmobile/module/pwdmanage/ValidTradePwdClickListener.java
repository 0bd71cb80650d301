/*
 * Submits the current trade password for checking on click. If ValidTradePwdActivity accepts the
 * field, it stores a loading dialog in the activity's loadingDialog, which onResult later hides.
 * It then calls PwdManager.validTradePwd with the text and the activity as callback.
 */
package com.teldatro.instmobile.module.pwdmanage;

import android.view.View;

import com.brilevan.common.utils.view.WidgetUtil;
import com.teldatro.instmobile.module.pwdmanage.manage.PwdManager;

class ValidTradePwdClickListener implements View.OnClickListener
{
    final ValidTradePwdActivity activity;
    
    ValidTradePwdClickListener(ValidTradePwdActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
        if (activity.isInputValid()) {
            activity.loadingDialog = WidgetUtil.showLoading(activity, "校验中...");
            PwdManager.getInstance().validTradePwd(activity.pwdInput.getText().toString(), activity);
        }
    }
}
