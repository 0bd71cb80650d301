package com.teldatro.instmobile.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView with a red dot at its top right corner, shown or hidden by setRedPointVisibility.
 */
public class RedPointView extends TextView {

	/** setRedPointVisibility: 1 shows the dot, 2 hides it */
	private static final int RED_POINT_VISIBLE = 1;

	private boolean redPointShown = false;
	private final float radius;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RedPointView(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 4 * context.getResources().getDisplayMetrics().density;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.RED);
	}

	public void setRedPointVisibility(int visibility) {
		redPointShown = visibility == RED_POINT_VISIBLE;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// A view sized by its text gets room for the dot at its right.
		if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
			int width = getMeasuredWidth() + (int) (radius * 3);
			if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
				width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
			}
			setMeasuredDimension(width, getMeasuredHeight());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (redPointShown) {
			canvas.drawCircle(getWidth() - radius * 1.5f, radius * 1.5f, radius, paint);
		}
	}
}
