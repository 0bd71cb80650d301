/*
 * Starts a trade-password change when the button is clicked. If ModifyTradePwdActivity accepts the
 * input, it opens a loading dialog stored in the activity's loadingDialog field. It then hands
 * PwdManager the tradePwdEdit text, the old password from the TRADE_PWD extra and the activity as
 * callback.
 */
package com.teldatro.instmobile.module.pwdmanage;

import android.view.View;

import com.brilevan.common.utils.view.WidgetUtil;
import com.teldatro.instmobile.module.pwdmanage.manage.PwdManager;

class ModifyTradePwdClickListener implements View.OnClickListener
{
    final ModifyTradePwdActivity activity;
    
    ModifyTradePwdClickListener(ModifyTradePwdActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
        if (activity.isInputValid()) {
            activity.loadingDialog = WidgetUtil.showLoading(activity, "修改中...");
            final String oldPwd = activity.getIntent().getStringExtra("TRADE_PWD");
            
            PwdManager.getInstance()
                    .modifyTradePwd(activity.tradePwdEdit.getText().toString(), oldPwd, activity);
        }
    }
}
