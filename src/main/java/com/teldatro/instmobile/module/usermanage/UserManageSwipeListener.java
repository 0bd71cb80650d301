/*
 * Swipe listener for the user list that keeps the given context in a public field. Each of its
 * three overrides only calls the base class, so front-view clicks, back-view clicks and dismissals
 * behave exactly as in BaseSwipeListViewListener.
 */
package com.teldatro.instmobile.module.usermanage;

import android.content.Context;

import com.brilevan.common.view.swipelistview.BaseSwipeListViewListener;

public class UserManageSwipeListener extends BaseSwipeListViewListener {
    public Context context;
    public UserManageSwipeListener(Context context){
        this.context = context;
    }

    @Override
    public void onClickFrontView(int position) {
        super.onClickFrontView(position);
    }

    @Override
    public void onClickBackView(int position) {
        super.onClickBackView(position);
    }

    @Override
    public void onDismiss(int[] reverseSortedPositions) {
        super.onDismiss(reverseSortedPositions);
    }
}
