/*
 * A ListView whose rows are stacked layouts, with the last child as the front view and the rest
 * lying beneath it. A press records the row and its front view and binds click listeners to them.
 * A mostly horizontal move past the touch slop is intercepted, and onTouchEvent then slides the
 * front view between 0 and minus its width. On lift the row snaps open past a third of the width,
 * or closed otherwise. openedPosition tracks the single open row, and layoutChildren reapplies it
 * to recycled rows.
 */
package com.brilevan.common.view.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可侧滑的列表。每行是一个叠放的布局（如 FrameLayout）：最后一个子视图是前视图，
 * 其余子视图是它下面的背视图（操作按钮）。向左滑动把前视图移开、露出操作，向右滑动收回；
 * 同一时间只打开一行。点击行时告诉 BaseSwipeListViewListener 点的是前视图还是背视图。
 */
public class SwipeListView extends ListView {

    private BaseSwipeListViewListener swipeListViewListener;
    private int touchSlop;
    private float downX;
    private float downY;
    /**
     * Adapter position under the press, or INVALID_POSITION when the press missed every row.
     */
    private int downPosition = INVALID_POSITION;
    /**
     * Front view of the pressed row. It is null for rows with fewer than two children, so those
     * rows cannot be swiped.
     */
    private View downFrontView;
    private boolean swiping = false;
    /** 打开的行，没有时为 INVALID_POSITION */
    private int openedPosition = INVALID_POSITION;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
        this.swipeListViewListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A new adapter brings different rows, so no row stays open.
        openedPosition = INVALID_POSITION;
        super.setAdapter(adapter);
    }

    /** 收回打开的行 */
    public void closeOpenedItems() {
        if (openedPosition != INVALID_POSITION) {
            View front = frontViewAt(openedPosition);
            // Cleared before the animation starts, so any relayout during it also lays the row out
            // closed.
            openedPosition = INVALID_POSITION;
            if (front != null) {
                front.animate().translationX(0).setDuration(200);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                downPosition = pointToPosition((int) downX, (int) downY);
                downFrontView = frontViewAt(downPosition);
                // Listeners are bound on every press, so the position they report matches the row
                // the recycled view shows now.
                bindRowClicks(downPosition);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Horizontal movement must dominate. A move of 20 px right and 30 px down stays a
                // vertical scroll.
                if (downFrontView != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    swiping = true;
                    // Stops a scrolling parent from taking the gesture in the middle of a swipe.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swiping) {
            return super.onTouchEvent(ev);
        }
        int width = downFrontView.getWidth();
        // An open row starts from -width, so a right swipe can close it. For example, the open row
        // with width 300 dragged 120 px right sits at -180.
        float start = downPosition == openedPosition ? -width : 0;
        float translation = Math.max(-width, Math.min(0, start + ev.getX() - downX));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                downFrontView.setTranslationX(translation);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lift or cancel ends the swipe. With width 300 the threshold is -100, so -180
                // stays open and -60 closes.
                swiping = false;
                // 滑过三分之一宽度即打开，否则收回
                if (translation < -width / 3f) {
                    // Only one row may be open, so a different open row is closed first.
                    if (openedPosition != downPosition) {
                        closeOpenedItems();
                    }
                    openedPosition = downPosition;
                    downFrontView.animate().translationX(-width).setDuration(200);
                } else {
                    if (openedPosition == downPosition) {
                        openedPosition = INVALID_POSITION;
                    }
                    downFrontView.animate().translationX(0).setDuration(200);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // 复用的行视图按它现在的位置恢复打开或收回的状态
        for (int i = 0; i < getChildCount(); i++) {
            View front = frontViewOf(getChildAt(i));
            if (front != null) {
                int position = getFirstVisiblePosition() + i;
                // Skips the row under the finger, so a relayout during a swipe does not undo the
                // drag.
                if (!(swiping && position == downPosition)) {
                    front.setTranslationX(position == openedPosition ? -front.getWidth() : 0);
                }
            }
        }
    }

    /** 前视图与背视图的点击交给监听器；前视图须可点击，才不会把点击漏给下面的按钮 */
    private void bindRowClicks(final int position) {
        View row = rowAt(position);
        // Rows with fewer than two children get no listeners.
        if (!(row instanceof ViewGroup) || ((ViewGroup) row).getChildCount() < 2) {
            return;
        }
        ViewGroup group = (ViewGroup) row;
        group.getChildAt(group.getChildCount() - 1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swipeListViewListener != null) {
                    swipeListViewListener.onClickFrontView(position);
                }
            }
        });
        group.getChildAt(0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swipeListViewListener != null) {
                    swipeListViewListener.onClickBackView(position);
                }
            }
        });
    }

    private View rowAt(int position) {
        if (position == INVALID_POSITION) {
            return null;
        }
        // getChildAt indexes only the visible rows, so the position is made relative to the first
        // visible one. A position off screen gives null.
        return getChildAt(position - getFirstVisiblePosition());
    }

    private View frontViewAt(int position) {
        return frontViewOf(rowAt(position));
    }

    private static View frontViewOf(View row) {
        if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() >= 2) {
            ViewGroup group = (ViewGroup) row;
            return group.getChildAt(group.getChildCount() - 1);
        }
        return null;
    }
}
