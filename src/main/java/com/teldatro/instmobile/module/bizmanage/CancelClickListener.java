/*
 * Handles the cancel button on a row by opening a confirmation prompt and passing the row position
 * on to CancelDialogListener.
 */
package com.teldatro.instmobile.module.bizmanage;

import android.view.View;

import com.teldatro.instmobile.common.utils.DialogUtil;

class CancelClickListener implements View.OnClickListener {
    /**
     * The adapter is kept so the dialog listener can reach its context, which must be a
     * BizManageActivity.
     */
    final BizManageAdapter adapter;
    final int position;

    CancelClickListener(BizManageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        DialogUtil.showPromptDialog("撤单", "您确定要撤单吗？撤单交易不能恢复。", "确定" , "取消", adapter.context, new CancelDialogListener(this));
    }
}
