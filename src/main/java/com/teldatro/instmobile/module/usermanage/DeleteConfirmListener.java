/*
 * Positive button handler for the delete-user confirmation. It closes any swiped-open rows, shows
 * a loading dialog, and sends a delete request for the row the dialog was opened for, then
 * dismisses the dialog.
 */
package com.teldatro.instmobile.module.usermanage;

import android.content.DialogInterface;

import com.brilevan.common.utils.view.WidgetUtil;
import com.teldatro.instmobile.module.usermanage.manage.UserManager;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final UserDeleteClickListener deleteDialog;
    DeleteConfirmListener(final UserDeleteClickListener deleteDialog) {
        this.deleteDialog = deleteDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        deleteDialog.adapter.swipeListView.closeOpenedItems();
        ((UserManageActivity) deleteDialog.adapter.context).loadingDialog = WidgetUtil.showLoading(deleteDialog.adapter.context);
        // The adapter's context is cast to UserManageActivity, so this works only when the adapter
        // was built with that activity.
        UserManager.getInstance().delOperatorInfo(deleteDialog.adapter.getItem(deleteDialog.position), (UserManageActivity) deleteDialog.adapter.context);
        dialog.dismiss();
    }
}
