/*
 * Dialog button listener that dismisses the dialog on click, whichever button index is passed in.
 */
package com.teldatro.instmobile.common.utils;

import android.content.DialogInterface;

final class DialogHideListener implements DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

}
