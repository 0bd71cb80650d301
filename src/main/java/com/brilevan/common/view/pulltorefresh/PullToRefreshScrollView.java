/*
 * A pull-to-refresh wrapper around a ScrollView. Children written inside it in a layout go into
 * the inner ScrollView, and a pull starts only at scroll position 0.
 */
package com.brilevan.common.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 下拉刷新的 ScrollView，布局里的内容视图放进内部 ScrollView。
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context);
        scrollView.setFillViewport(true);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPull() {
        return mRefreshableView.getScrollY() == 0;
    }
}
