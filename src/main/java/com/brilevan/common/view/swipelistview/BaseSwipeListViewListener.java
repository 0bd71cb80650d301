package com.brilevan.common.view.swipelistview;

/**
 * SwipeListView 的回调。默认什么都不做，子类只覆盖关心的事件。
 */
public class BaseSwipeListViewListener {

    /** 点了未打开的行（前视图） */
    public void onClickFrontView(int position) {
    }

    /** 点了已打开的行露出的背视图空白处 */
    public void onClickBackView(int position) {
    }

    /** 行被移除 */
    public void onDismiss(int[] reverseSortedPositions) {
    }
}
