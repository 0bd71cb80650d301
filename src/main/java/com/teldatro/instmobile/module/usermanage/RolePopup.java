/*
 * Wraps a role list in a full-width, 600-pixel-high popup window with a gray background. The
 * caller supplies the adapter and item-click listener, which are attached to the lv_pop ListView.
 * showPopupWindow toggles the popup: it shows it with bottom-right gravity when hidden and
 * dismisses it when visible.
 */
package com.teldatro.instmobile.module.usermanage;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brilevan.common.utils.app.DeviceUtil;
import com.teldatro.instmobile.R;

public class RolePopup extends PopupWindow {

    private View contentView;
    private ListView listView;

    @SuppressWarnings("deprecation")
    public RolePopup(Activity context, BaseAdapter rolesAdapter,
            AdapterView.OnItemClickListener onItemClickListener) {

        // 设置显示的View
        contentView = ((LayoutInflater) context
                .getSystemService("layout_inflater")).inflate(
                R.layout.pop_listview_win, new LinearLayout(context), false);

        listView = (ListView) contentView.findViewById(R.id.lv_pop);
        listView.setAdapter(rolesAdapter);
        listView.setOnItemClickListener(onItemClickListener);

        setContentView(contentView);
        // 设置宽度
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置高度
        setHeight(600);
        // 设置是否获得焦点
        setFocusable(true);
        // 设置触屏外是否可点击
        setOutsideTouchable(true);
        // PopupWindow.update only changes a window that is showing. A newly built popup is not
        // showing, so the settings above take effect on the first show.
        update();
        // 设置背景颜色
        ColorDrawable dw = new ColorDrawable(Color.GRAY);
        // Because the popup is focusable and outside-touchable with a background drawable, a touch
        // outside it dismisses it.
        setBackgroundDrawable(dw);
    }

    public void showPopupWindow(View parent) {
        int pad = DeviceUtil.getScreenHeight();
        if (!this.isShowing()) {
            // 显示窗口
            showAtLocation(parent, Gravity.BOTTOM | Gravity.RIGHT, 0, -pad);
        } else {
            this.dismiss();
        }
    }

}
