/*
 * Builds a titleless loading dialog as a vertical block, with a spinner above a centred white text
 * line, on a rounded, tinted background that is at least 110dp on each side. showMessage sets the
 * text and shows the dialog, and outside touches do not close it.
 */
package com.brilevan.common.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilevan.base.component.widget.BaseDialog;

/**
 * 方形的加载框：半透明深色圆角方块，中间转圈，下面一行提示文字。点外面不会关闭。
 */
public class SquareProgressDialog extends BaseDialog {

    private final TextView messageView;

    public SquareProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // Minimum side in pixels: 110dp at density 3.0 gives 330 px. Longer text can still make
        // the block grow past it.
        int side = (int) (110 * density);

        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC333333"));
        background.setCornerRadius(8 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setMinimumWidth(side);
        layout.setMinimumHeight(side);
        layout.setBackgroundDrawable(background);
        int padding = (int) (12 * density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, padding, 0, 0);
        layout.addView(messageView);
        setContentView(layout);

        // Clearing the window background leaves only the rounded block visible, so the corners are
        // not drawn over the dialog window's own background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    /** 设置提示文字并显示 */
    public void showMessage(String message) {
        messageView.setText(message);
        show();
    }
}
