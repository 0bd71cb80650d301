/*
 * A pull-to-refresh wrapper around a ListView built from the same layout attributes. Pulling is
 * allowed when the list has no data or its first row sits fully at the top. An empty view passed
 * without a parent is added beside the list and tracked, so a later replacement removes it.
 */
package com.brilevan.common.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 下拉刷新的 ListView。空白提示视图放在列表位置上，列表无数据时显示。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    /** 由本视图加入的空白提示视图，换新的时移除 */
    private View mAddedEmptyView;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // 布局里的列表属性（分隔线等）交给内部 ListView，id 只留在本视图上
        ListView listView = new ListView(context, attrs);
        listView.setId(View.NO_ID);
        // 下拉头部占列表第 0 行（不可点），点击位置因此从 1 起，调用方按此减一
        listView.addHeaderView(new View(context), null, false);
        return listView;
    }

    @Override
    protected boolean isReadyForPull() {
        ListAdapter adapter = mRefreshableView.getAdapter();
        // With no data a pull is always allowed, even when no rows are showing.
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        if (mRefreshableView.getFirstVisiblePosition() != 0) {
            return false;
        }
        View first = mRefreshableView.getChildAt(0);
        // Row 0 is the header view. Pulling needs its top at or below the list's top padding, so a
        // list scrolled by even a few pixels does not pull.
        return first == null || first.getTop() >= mRefreshableView.getPaddingTop();
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }

    /**
     * 没有父视图的空白提示放到列表的位置；列表为空时它代替列表显示。
     */
    public void setEmptyView(View emptyView) {
        // Only a view this class added itself is removed. A view that already had a parent stays
        // where it is.
        if (mAddedEmptyView != null && mAddedEmptyView != emptyView) {
            removeView(mAddedEmptyView);
            mAddedEmptyView = null;
        }
        if (emptyView != null && emptyView.getParent() == null) {
            addViewInternal(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
            mAddedEmptyView = emptyView;
        }
        // The ListView hides itself and shows the empty view while the adapter is empty.
        mRefreshableView.setEmptyView(emptyView);
    }
}
