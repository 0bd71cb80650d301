/*
 * Dialog button listener whose only action is to dismiss the dialog, for any button index.
 */
package com.teldatro.instmobile.common.utils;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

}
