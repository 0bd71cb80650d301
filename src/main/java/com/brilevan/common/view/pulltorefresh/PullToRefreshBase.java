/*
 * A vertical LinearLayout with a header TextView, whose height follows the pull, above a
 * refreshable view that a subclass creates. onInterceptTouchEvent takes the gesture once a
 * downward move passes the touch slop while isReadyForPull() holds, and onTouchEvent then sizes
 * the header at half the finger distance. Lifting at or past the threshold calls setRefreshing(),
 * which holds the header open and notifies the listener. The caller must call onRefreshComplete()
 * to collapse it. While refreshing, touches pass through to the children.
 */
package com.brilevan.common.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新容器：顶部一条提示头，下面是可刷新的内部视图（由子类创建）。
 * 内容在顶部时向下拉过阈值再松手，或调用 setRefreshing()，即回调 OnRefreshListener；
 * onRefreshComplete() 收起提示头。布局里写在本视图内的子视图放进内部视图。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final String TEXT_PULL = "下拉刷新";
    private static final String TEXT_RELEASE = "松开刷新";
    private static final String TEXT_REFRESHING = "正在刷新...";
    /** 手指移动距离与提示头高度之比 */
    private static final float FRICTION = 2.0f;

    protected T mRefreshableView;
    private TextView mHeaderView;
    private int mHeaderThreshold;
    private int mTouchSlop;
    private float mInitialY;
    private boolean mBeingDragged = false;
    private boolean mRefreshing = false;
    private OnRefreshListener<T> mOnRefreshListener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60dp in pixels: at density 2.0 that is 120 px of header, which needs about 240 px of
        // finger travel.
        mHeaderThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);

        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setText(TEXT_PULL);
        // Calls super.addView because this class's addView sends children into the refreshable
        // view, which does not exist yet here. The header starts at height 0, so it is hidden.
        super.addView(mHeaderView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        mRefreshableView = createRefreshableView(context, attrs);
        // Zero height with weight 1 lets the refreshable view fill whatever space the header
        // leaves below it.
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    /** 创建内部可刷新视图 */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** 内部视图已在顶部，可以开始下拉 */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    /** 显示刷新中并回调监听器 */
    public void setRefreshing() {
        // Both touch handlers return false while this flag is set, so no new pull can start during
        // a refresh.
        mRefreshing = true;
        mBeingDragged = false;
        // The header opens at exactly the threshold height while refreshing.
        setHeaderHeight(mHeaderThreshold);
        mHeaderView.setText(TEXT_REFRESHING);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    /** 刷新结束，收起提示头 */
    public void onRefreshComplete() {
        mRefreshing = false;
        mBeingDragged = false;
        setHeaderHeight(0);
        mHeaderView.setText(TEXT_PULL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // 布局中的子视图放进内部视图（如 ScrollView 的内容）
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    /** 供子类把空白提示等视图放在内部视图旁边 */
    protected final void addViewInternal(View child, ViewGroup.LayoutParams params) {
        super.addView(child, -1, params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing nothing is intercepted, so children keep scrolling and receiving
        // clicks.
        if (mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move counts. Once the flag is set, returning true takes the rest
                // of the gesture away from the child.
                if (!mBeingDragged && ev.getY() - mInitialY > mTouchSlop && isReadyForPull()) {
                    mBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
            default:
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 没有子视图接手的按下（如空白页），在顶部时由本视图处理下拉
                if (isReadyForPull()) {
                    mInitialY = ev.getY();
                    mBeingDragged = true;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mBeingDragged) {
                    // Example: 200 px of finger travel gives a 100 px header. Moving back above
                    // the start gives a negative height, which setHeaderHeight clamps to 0.
                    int height = (int) ((ev.getY() - mInitialY) / FRICTION);
                    setHeaderHeight(height);
                    // The prompt switches to the release text once the header reaches the
                    // threshold.
                    mHeaderView.setText(height >= mHeaderThreshold ? TEXT_RELEASE : TEXT_PULL);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    // Only a real lift past the threshold refreshes. A cancel always collapses the
                    // header.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && mHeaderView.getLayoutParams().height >= mHeaderThreshold) {
                        setRefreshing();
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                return false;
            default:
                // Other actions, such as extra pointers, are consumed only while a pull is active.
                return mBeingDragged;
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        // Never negative. setLayoutParams triggers the relayout that shows the new height.
        lp.height = Math.max(0, height);
        mHeaderView.setLayoutParams(lp);
    }
}
