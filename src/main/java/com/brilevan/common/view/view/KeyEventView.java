/*
 * Lets a listener see each key event before the input method does; a listener that returns true
 * consumes the event, and otherwise normal pre-IME dispatch runs.
 */
package com.brilevan.common.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

/**
 * 在输入法之前把按键交给 KeyEventPreImeListener（如独立窗口里的弹框处理返回键）。
 */
public class KeyEventView extends LinearLayout {

    public interface KeyEventPreImeListener {
        /** @return 是否处理了该按键 */
        boolean onDispatchKeyEventPreIme(KeyEvent event);
    }

    private KeyEventPreImeListener keyEventPreImeListener;

    public KeyEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyEventPreImeListener(KeyEventPreImeListener listener) {
        this.keyEventPreImeListener = listener;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // With no listener set, every event goes to the default dispatch.
        if (keyEventPreImeListener != null && keyEventPreImeListener.onDispatchKeyEventPreIme(event)) {
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }
}
