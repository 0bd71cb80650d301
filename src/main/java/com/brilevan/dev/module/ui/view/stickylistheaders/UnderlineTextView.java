/*
 * Draws a solid bar along the bottom edge of a text view, in the text's default color, and makes
 * room for it by adding the bar's height to every bottom padding the view is given.
 */
package com.brilevan.dev.module.ui.view.stickylistheaders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that draws a bar underneath the text.
 * 
 * <pre>
 *    <com.brilevan.dev.module.ui.view.stickylistheaders.UnderlineTextView
 *        style="?android:attr/listSeparatorTextViewStyle"
 *        android:layout_width="fill_parent"
 *        android:layout_height="wrap_content"
 * </pre>
 * 
 */
public class UnderlineTextView extends TextView{

    private final Paint mPaint = new Paint();
    /**
     * Bar height in pixels; zero until init runs, so padding set by the superclass constructor
     * gets no extra space.
     */
    private int mUnderlineHeight = 0;

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public UnderlineTextView(Context context) {
        this(context, null);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        // Two density-independent pixels converted to pixels, e.g. 4 pixels on a screen with
        // density 2.0.
        mUnderlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // Reapplies the current padding so that the bottom padding now includes the bar height.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, mUnderlineHeight + bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(getTextColors().getDefaultColor());
        // Fills the bottom mUnderlineHeight pixel rows across the full width of the view.
        canvas.drawRect(0, getHeight() - mUnderlineHeight, getWidth(), getHeight(), mPaint);
    }

}
