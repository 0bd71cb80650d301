/*
 * Draws one dot per page of the bound ViewFlow, with the current page's dot opaque white and the
 * others half-transparent. ViewFlow binds itself through setViewFlow and calls requestLayout and
 * invalidate when the page count or selection changes. Until it is bound the count is 0, so only
 * padding is measured and nothing is drawn.
 */
package com.brilevan.common.view.viewflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewFlow 的圆点指示器：每页一个圆点，当前页实心。
 */
public class CircleFlowIndicator extends View {

    private ViewFlow viewFlow;
    private final float radius;
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 4 * context.getResources().getDisplayMetrics().density;
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(Color.WHITE);
        inactivePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setColor(Color.parseColor("#80FFFFFF"));
    }

    void setViewFlow(ViewFlow viewFlow) {
        this.viewFlow = viewFlow;
    }

    private int count() {
        return viewFlow != null ? viewFlow.getViewsCount() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot gets a slot of 4*radius: its 2*radius diameter plus an equal gap.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count() * radius * 4);
        // The +1 makes up for the fraction that the int cast drops.
        int height = (int) (getPaddingTop() + getPaddingBottom() + radius * 2) + 1;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        if (count == 0) {
            return;
        }
        int current = viewFlow.getCurrentItem();
        float spacing = radius * 4;
        // Centre of the first slot, with the row centred over the full width; e.g. 3 dots, radius
        // 8, width 200: spacing 32, left = (200-96)/2+16 = 68, dots at 68, 100, 132.
        float left = (getWidth() - spacing * count) / 2 + spacing / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + spacing * i, cy, radius, i == current ? activePaint : inactivePaint);
        }
    }
}
