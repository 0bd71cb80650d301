/*
 * Shrinks the text size of a single line until its measured width fits between the paddings,
 * starting each time from the size the view had when it was built. A text change and a width
 * change both trigger a refit, and the result is applied in pixels.
 */
package com.brilevan.common.view.text;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 单行文字放不下时自动缩小字号，直到放得下（不小于最小字号）；放得下时用布局给的字号。
 */
public class ResizeTextView extends TextView {

    private final float maxTextSize;
    private final float minTextSize;
    private final Paint measurePaint = new Paint();

    public ResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Captured once, so a size set by an earlier refit never lowers the starting size of the
        // next one.
        maxTextSize = getTextSize();
        minTextSize = 8 * context.getResources().getDisplayMetrics().scaledDensity;
    }

    private void refitText(CharSequence text, int viewWidth) {
        int available = viewWidth - getPaddingLeft() - getPaddingRight();
        // Before the first layout the width is 0, so text set then returns here and is fitted
        // later in onSizeChanged.
        if (available <= 0 || text == null) {
            return;
        }
        measurePaint.set(getPaint());
        float size = maxTextSize;
        measurePaint.setTextSize(size);
        // Steps down 1px at a time and stops once size is no longer above minTextSize, even if the
        // text still overflows.
        while (size > minTextSize && measurePaint.measureText(text, 0, text.length()) > available) {
            size -= 1;
            measurePaint.setTextSize(size);
        }
        // Skips setTextSize when nothing changed, so an unchanged size does not trigger another
        // layout.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(text, getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(getText(), w);
        }
    }
}
