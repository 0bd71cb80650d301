/*
 * Bottom popup offering two withdrawal types; the constructor inflates its layout and wires each
 * row to a caller-supplied listener, and showPopupWindow shows it or, if already showing,
 * dismisses it.
 */
package com.teldatro.instmobile.module.mac;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brilevan.common.utils.app.DeviceUtil;
import com.teldatro.instmobile.R;

public class TbTypePopup extends PopupWindow{

    //定义内容布局（外部布局，通常由LayoutInflater来解析）
    private View contentView;

    /**
     * cListener goes to the common row and qClickListener to the quick row; the popup adds no
     * click handling of its own.
     */
    public TbTypePopup(Activity context, View.OnClickListener cListener, View.OnClickListener qClickListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.pop_tb_type_win, new LinearLayout(context), false);

        View commonTBView = contentView.findViewById(R.id.tb_pop_common_takeback_ll);

        View quikTBView = contentView.findViewById(R.id.tb_pop_quick_takeback_ll);

        commonTBView.setOnClickListener(cListener);

        quikTBView.setOnClickListener(qClickListener);

        //设置PopupWindow的View
        this.setContentView(contentView);
        //设置PopupWindow的大小
        this.setWidth(-1);
        // Width -1 is MATCH_PARENT, so the popup spans the screen; the height is a fixed 800
        // pixels.
        this.setHeight(800);
        //设置PopupWindow是否能响应外部点击事件
        this.setFocusable(true);
        // Focusable together with outside-touchable lets a touch outside the popup, or the back
        // key, dismiss it.
        this.setOutsideTouchable(true);

        this.update();
        //设置一个灰色的ColorDrawable为背景
        ColorDrawable colorDrawable = new ColorDrawable(Color.GRAY);
        this.setBackgroundDrawable(colorDrawable);
    }

    public void showPopupWindow(View parent) {
        int screenHeight = DeviceUtil.getScreenHeight();
        // Calling this while the popup is visible closes it instead of showing it again.
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.RIGHT, 0, -screenHeight);
        } else {
            this.dismiss();

        }
    }
}
