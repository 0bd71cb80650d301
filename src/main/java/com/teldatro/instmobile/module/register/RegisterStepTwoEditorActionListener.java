/*
 * Editor action listener for the step-two text fields. It consumes Enter and Space key events and
 * returns false for everything else, so default handling goes on.
 */
package com.teldatro.instmobile.module.register;

import android.view.KeyEvent;
import android.widget.TextView;

class RegisterStepTwoEditorActionListener implements TextView.OnEditorActionListener {
    final RegisterStepTwoActivity activity;

    RegisterStepTwoEditorActionListener(RegisterStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int i, KeyEvent event) {
        boolean check;
        // 软键盘动作键触发时 event 为 null
        if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_SPACE)) {
            check = true;
        } else {
            check = false;
        }

        // True tells the framework the event was handled.
        return check;
    }
}
