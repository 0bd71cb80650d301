/*
 * Click handler for the bank selector. It opens the bank picker at once when the activity already
 * holds a bank list. Otherwise it shows a loading dialog, keeps it in the activity's loadingDialog
 * field and requests the list.
 */
package com.teldatro.instmobile.module.register;

import android.view.View;

import com.brilevan.common.utils.view.WidgetUtil;
import com.teldatro.instmobile.module.register.manager.RegisterManager;

class RegisterRNStepThreeBankClickListener implements View.OnClickListener {
    private final RegisterRNStepThreeActivity activity;

    RegisterRNStepThreeBankClickListener(RegisterRNStepThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 成员中存了银行列表
        if (!activity.bankList.isEmpty()) {
            activity.bankPicker.show();
        } else {
            activity.loadingDialog = WidgetUtil.showLoading(activity);
            RegisterManager.getInstance().getBankList(activity);
        }
    }
}
