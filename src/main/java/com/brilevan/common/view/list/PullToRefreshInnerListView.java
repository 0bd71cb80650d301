/*
 * Measures a ListView at the full height of all its rows, so a scrolling parent does the scrolling
 * instead of the list.
 */
package com.brilevan.common.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在下拉刷新 ScrollView 里的列表：按全部行的高度测量，由外层 ScrollView 滚动。
 */
public class PullToRefreshInnerListView extends ListView {

    public PullToRefreshInnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度不受限，列表展开显示所有行
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The shift keeps the bound inside the size bits a MeasureSpec can hold.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
