/*
 * TimerTask that, when its Timer fires, toggles the soft keyboard through the stored context's
 * input method service, with no show flag and hide flag HIDE_NOT_ALWAYS.
 */
package com.teldatro.instmobile.common.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ToggleSoftInputTask extends TimerTask
{

    final Context context;

    ToggleSoftInputTask(Context context)
    {
        this.context = context;
    }

    @Override
    public void run()
    {
        ((InputMethodManager)context.getSystemService("input_method")).toggleSoftInput(0, 2);
    }
}
