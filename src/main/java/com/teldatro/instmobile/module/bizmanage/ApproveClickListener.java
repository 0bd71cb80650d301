/*
 * Handles the approve button on a list row by opening a confirmation prompt and passing the row
 * position on to ApproveDialogListener.
 */
package com.teldatro.instmobile.module.bizmanage;

import android.view.View;

import com.teldatro.instmobile.common.utils.DialogUtil;

class ApproveClickListener implements View.OnClickListener {
    /**
     * The adapter is kept so the dialog listener can reach its context, which must be a
     * BizManageActivity.
     */
    final BizManageAdapter adapter;
    final int position;

    ApproveClickListener(BizManageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        DialogUtil.showPromptDialog("复核", "确定要复核业务吗？请核对好相关数据。", "确认" , "取消",adapter.context, new ApproveDialogListener(this));
    }
}
