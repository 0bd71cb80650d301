/*
 * Builds a titleless dialog with a spinning progress bar beside one line of text, and showMessage
 * sets the text and shows the dialog in one call. Outside touches never dismiss it, and setModal
 * decides whether back or cancel can close it.
 */
package com.brilevan.common.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilevan.base.component.widget.BaseDialog;

/**
 * 进度对话框：转圈加一行提示文字。modal 时返回键也关不掉，只能由代码关闭。
 */
public class ProcessDialog extends BaseDialog {

    private final TextView messageView;

    public ProcessDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Padding is 16dp in pixels. At density 2.0 that is 32 px on every side and between the
        // spinner and the text.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setPadding(padding, 0, 0, 0);
        layout.addView(messageView);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    public void setModal(boolean modal) {
        setCancelable(!modal);
    }

    /** 设置提示文字并显示 */
    public void showMessage(String message) {
        messageView.setText(message);
        show();
    }
}
