/*
 * Click handler for the branch search. It requires a chosen bank and a chosen location, then shows
 * a loading dialog and asks RegisterManager for branches that match the province, city, bank and
 * keyword.
 */
package com.teldatro.instmobile.module.register;

import android.view.View;

import com.brilevan.common.utils.text.StringUtil;
import com.brilevan.common.utils.view.ToastUtils;
import com.brilevan.common.utils.view.WidgetUtil;
import com.teldatro.instmobile.module.register.manager.RegisterManager;

class RegisterRNStepThreeQueryClickListener implements View.OnClickListener {
    final RegisterRNStepThreeActivity activity;

    RegisterRNStepThreeQueryClickListener(RegisterRNStepThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean check = true;
        // 先验证银行和城市
        if (StringUtil.isAllEmpty(activity.selectBankTv.getText().toString().trim())) {
            ToastUtils.show(activity, "请选择银行");
            check = false;
        } else if (StringUtil.isAllEmpty(activity.selectLocationTv.getText().toString().trim())) {
            ToastUtils.show(activity, "请选择所在地区");
            check = false;
        }

        if (check) {
            activity.loadingDialog = WidgetUtil.showLoading(activity);
            // The bank and location texts are trimmed, while the keyword is passed exactly as
            // typed.
            RegisterManager.getInstance().getBankBranch(
                    activity.provinceName,
                    activity.cityName,
                    activity.selectBankTv.getText().toString().trim(), activity.queryKeywordEt.getText().toString(), activity);
        }
    }
}
