/*
 * Handles the close button on a row by opening a confirmation prompt and passing the row position
 * on to CloseDialogListener.
 */
package com.teldatro.instmobile.module.bizmanage;

import android.view.View;

import com.teldatro.instmobile.common.utils.DialogUtil;

class CloseClickListener implements View.OnClickListener {
    /**
     * The adapter is kept so the dialog listener can reach its context, which must be a
     * BizManageActivity.
     */
    final BizManageAdapter adapter;
    final int position;

    CloseClickListener(BizManageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.showPromptDialog("关闭", "确定要关闭业务吗？关闭后流程将会结束。", "确定" , "取消",adapter.context, new CloseDialogListener(this));
    }
}
