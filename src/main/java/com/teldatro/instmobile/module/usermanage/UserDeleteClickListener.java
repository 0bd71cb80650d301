/*
 * Delete button handler for one user list row. It stores the adapter and row position and shows a
 * confirmation dialog. That dialog's confirm and cancel listeners receive this object and read
 * those two fields back.
 */
package com.teldatro.instmobile.module.usermanage;

import android.view.View;

import com.teldatro.instmobile.common.view.CustomDialog;

class UserDeleteClickListener implements View.OnClickListener {
    final UserListAdapter adapter;
    final int position;

    UserDeleteClickListener(final UserListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        final CustomDialog.Builder builder = new CustomDialog.Builder(adapter.context);
        builder.setTitle("是否删除该用户？");
        builder.setPositiveButton("确认", new DeleteConfirmListener(this));
        builder.setNegativeButton("取消", new DeleteCancelListener(this));
        builder.create().show();
    }
}
