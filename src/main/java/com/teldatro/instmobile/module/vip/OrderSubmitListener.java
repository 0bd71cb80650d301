/*
 * Submit-button handler for OrderActivity that checks the entered amount and, when one is present,
 * sends an order for the model's product through VipMananger.
 */
package com.teldatro.instmobile.module.vip;

import android.view.View;

import com.brilevan.common.utils.text.StringUtil;
import com.brilevan.common.utils.view.ToastUtils;
import com.brilevan.common.utils.view.WidgetUtil;
import com.teldatro.instmobile.module.vip.manager.VipMananger;
import com.teldatro.instmobile.module.vip.model.VipDetailModel;

class OrderSubmitListener implements View.OnClickListener {
    final OrderActivity activity;
    final VipDetailModel model;

    OrderSubmitListener(OrderActivity activity, VipDetailModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // An empty amount field just shows a toast asking for the amount; no request is sent and
        // no loading dialog opens.
        if (StringUtil.isAllEmpty(activity.amountEt.getText().toString())) {
            ToastUtils.show(activity, "请输入预约金额");
        } else {
            // The dialog is stored on the activity before the request starts, so the activity
            // holds its handle; the amount goes to order as raw text.
            activity.loadingDialog = WidgetUtil.showLoading(activity, "申请中...");
            VipMananger.getInstance().order(model.getProductid(), activity.amountEt.getText().toString(), activity);
        }
    }
}
