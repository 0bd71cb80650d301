/*
 * Shows each view of a plain Adapter as one page of a ViewPager by wrapping the Adapter in
 * FlowPagerAdapter. A data change on the Adapter reaches dataSetObserver, which notifies the pager
 * adapter; because getItemPosition answers POSITION_NONE, every page is rebuilt. Page selection
 * and data changes both refresh the bound CircleFlowIndicator, which reads its count and current
 * item from this view.
 */
package com.brilevan.common.view.viewflow;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * 横向翻页的视图流：每页是 Adapter 的一个 View，适配器数据变化时重建各页，
 * 翻页时刷新所绑定的圆点指示器。
 */
public class ViewFlow extends ViewPager {

    private Adapter flowAdapter;
    private CircleFlowIndicator flowIndicator;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (getAdapter() != null) {
                getAdapter().notifyDataSetChanged();
            }
            refreshIndicator();
        }
    };

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshIndicator();
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        // Unregisters from the previous adapter so its later changes no longer rebuild these
        // pages.
        if (flowAdapter != null) {
            flowAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        flowAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        // Calls ViewPager's PagerAdapter overload; a new wrapper each time makes the pager drop
        // its old pages.
        setAdapter(new FlowPagerAdapter());
        refreshIndicator();
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        flowIndicator = indicator;
        indicator.setViewFlow(this);
        refreshIndicator();
    }

    /** 页数 */
    int getViewsCount() {
        return flowAdapter != null ? flowAdapter.getCount() : 0;
    }

    private void refreshIndicator() {
        if (flowIndicator != null) {
            // requestLayout is needed because the indicator's width depends on the page count;
            // invalidate redraws which dot is filled.
            flowIndicator.requestLayout();
            flowIndicator.invalidate();
        }
    }

    /** 把 Adapter 的各个 View 作为 ViewPager 的页 */
    private class FlowPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return getViewsCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // With a null convertView, no old view is offered for reuse.
            View view = flowAdapter.getView(position, null, container);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object returned by instantiateItem is the view itself.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // 数据变化后各页都重新生成
            return POSITION_NONE;
        }
    }
}
