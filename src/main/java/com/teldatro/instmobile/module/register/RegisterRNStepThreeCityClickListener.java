/*
 * Click handler for the location selector that always shows a loading dialog and requests the
 * province and city list. The bank selector, by contrast, reuses its cached list.
 */
package com.teldatro.instmobile.module.register;

import android.view.View;

import com.brilevan.common.utils.view.WidgetUtil;
import com.teldatro.instmobile.module.register.manager.RegisterManager;

class RegisterRNStepThreeCityClickListener implements View.OnClickListener {

    private final RegisterRNStepThreeActivity activity;

    RegisterRNStepThreeCityClickListener(RegisterRNStepThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog = WidgetUtil.showLoading(activity);
        RegisterManager.getInstance().getProvinceCitys(activity);
    }
}
