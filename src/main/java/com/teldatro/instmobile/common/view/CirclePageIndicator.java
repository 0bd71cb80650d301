/*
 * The dot count comes from the pager's adapter, and the filled dot follows currentPage.
 * setViewPager or setCurrentItem set currentPage, and so does onPageSelected, because the view
 * registers itself as the pager's listener. Size and spacing are multiples of a density-based
 * radius.
 */
package com.teldatro.instmobile.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dots under a ViewPager, one per page, the current one filled. Page events are forwarded to the
 * listener set with setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements PageIndicator {

	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private int currentPage;
	/**
	 * The radius is 4dp in pixels; at density 2 this is 8px.
	 */
	private final float radius;
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		radius = 4 * density;
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(Color.parseColor("#2E8AE6"));
		strokePaint.setStyle(Paint.Style.STROKE);
		// The outline is 1dp wide.
		strokePaint.setStrokeWidth(density);
		strokePaint.setColor(Color.parseColor("#A0A0A0"));
	}

	@Override
	public void setViewPager(ViewPager view) {
		// The view first detaches from any earlier pager, so it does not follow two pagers at
		// once.
		if (viewPager != null) {
			viewPager.removeOnPageChangeListener(this);
		}
		viewPager = view;
		viewPager.addOnPageChangeListener(this);
		// currentPage is taken from the new pager so the right dot is filled before any page event
		// arrives.
		currentPage = viewPager.getCurrentItem();
		// A relayout is requested because the measured width depends on the new page count.
		requestLayout();
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		// setViewPager must have been called first; currentPage is also set here so the redraw
		// does not have to wait for a page event.
		viewPager.setCurrentItem(item);
		currentPage = item;
		invalidate();
	}

	@Override
	public void notifyDataSetChanged() {
		requestLayout();
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// The filled dot moves only when a page is selected, not while the pager is scrolling.
		currentPage = position;
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}

	/**
	 * Without a pager or adapter the count is 0, so nothing is drawn and the width is only the
	 * padding.
	 */
	private int count() {
		return viewPager != null && viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each dot gets four radii of width. With 3 pages at radius 8px, that is 96px plus
		// padding.
		int width = (int) (getPaddingLeft() + getPaddingRight() + count() * radius * 4);
		int height = (int) (getPaddingTop() + getPaddingBottom() + radius * 2) + 2;
		// resolveSize lets an exact or at-most size from the parent override the wanted size.
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = count();
		float spacing = radius * 4;
		// Dots are centred across the full view width. With a width of 200, a spacing of 32 and 3
		// dots, the first centre is (200-96)/2+16 = 68, which gives 68, 100 and 132.
		float left = (getWidth() - spacing * count) / 2 + spacing / 2;
		// The vertical centre lies midway inside the top and bottom padding.
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			// If currentPage is outside 0..count-1, every dot is drawn outlined.
			canvas.drawCircle(left + spacing * i, cy, radius, i == currentPage ? fillPaint : strokePaint);
		}
	}
}
