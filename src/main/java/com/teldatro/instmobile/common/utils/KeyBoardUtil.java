/*
 * Hides the soft keyboard for an activity's focused view or for a given EditText, and opens it
 * later through a timer task.
 */
package com.teldatro.instmobile.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;

/**
 * 输入控制类
 */
public class KeyBoardUtil {
    /**
     * Cached from the context of the first closeKeyBoard(Context) call and reused afterwards.
     */
    static InputMethodManager inputMethodManager = null;

    /**
     * 关闭输入软键盘
     * 
     * @param cxt
     */
    public static void closeKeyBoard(final Context cxt) {
        // The context must be an Activity, since it is cast below; when nothing has focus the call
        // does nothing.
        if (null == inputMethodManager) {
            inputMethodManager = (InputMethodManager) cxt.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (((Activity) cxt).getCurrentFocus() != null && ((Activity) cxt).getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(((Activity) cxt).getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    
    /**
     * 关闭硬件输入软键盘
     * 
     * @param context
     */
    public static void closeKeyBoard(final Context context,
            final EditText mEditText) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
    

    /**
     * 打开输入软键盘
     * 
     * @param cxt
     */
    public static void openKeyBoard(final Context cxt) {
        // Each call starts a new Timer and runs ToggleSoftInputTask on it after 100 ms, off the
        // calling thread.
        Timer timer = new Timer();
        ToggleSoftInputTask task = new ToggleSoftInputTask(cxt);
        timer.schedule(task, 100);
    }
}
