/*
 * Shows a percentage change as a coloured badge built on ResizeTextView. The value and a status
 * flag are set from outside, and each change goes through refreshDisplay, which picks the text,
 * background and gravity. A halted status replaces the number with a default label.
 */
package com.teldatro.instmobile.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.brilevan.common.utils.text.NumberUtil;
import com.brilevan.common.view.text.ResizeTextView;
import com.teldatro.instmobile.R;

public class PercentTextView extends ResizeTextView {

	/**
	 * Any status other than STATUS_HALT is drawn like STATUS_NORMAL, because refreshDisplay
	 * handles it in the default branch.
	 */
	public static final int STATUS_HALT = 0;
	public static final int STATUS_NORMAL = 1;

	private int status = STATUS_NORMAL;
	private double value = 0;

	private int originalGravity = 0;
	private int originalPaddingTop = 0;
	private int originalPaddingBottom = 0;
	private int originalPaddingRight = 0;
	private int originalPaddingLeft = 0;

	public PercentTextView(Context context) {
		super(context, null);
	}

	public PercentTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		saveBasePadding();

	}

	public int getStatus() {
		return status;
	}

	public double getValue() {
		return value;
	}

	/**
	 * Redraws only when the status actually changes, while setValue always redraws. A value set
	 * while halted is stored but not shown until the status goes back to normal.
	 */
	public void setStatus(int status) {
		if (this.status != status) {
			this.status = status;
			refreshDisplay();
		}
	}

	public void setValue(double value) {
		this.value = value;
		refreshDisplay();
	}

	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		super.setText(text, type);
	}

	/**
	 * The constructors never call this, so the view shows nothing of its own until setValue or
	 * setStatus is first called.
	 */
	private void refreshDisplay() {
		// 记录原始边距
		int basePaddingLeft = this.getPaddingLeft();
		int basePaddingTop = this.getPaddingTop();
		int basePaddingRight = this.getPaddingRight();
		int basePaddingBottom = this.getPaddingBottom();

		String resultString;
		switch (status) {
		case STATUS_HALT:
			setBackgroundResource(R.drawable.num_bg_grey);
			setText(R.string.default_label);
			setPadding(0, 0, 0, 0);
			this.setGravity(Gravity.CENTER);
			break;
		default:
			StringBuffer strBuff = new StringBuffer();
			resultString = NumberUtil.convert2FloatString(String.valueOf(value),
					100);

			// The sign picks the style. For example, 2.5 gets a "+" prefix and a red background, a
			// negative value gets a green one, and 0 gets grey with no prefix.
			if (value > 0) {
				strBuff.append("+").append(resultString).append("%");
				setBackgroundResource(R.drawable.num_bg_red);
			} else if (value < 0) {
				strBuff.append(resultString).append("%");
				setBackgroundResource(R.drawable.num_bg_green);
			} else {
				strBuff.append(resultString).append("%");
				setBackgroundResource(R.drawable.num_bg_grey);
			}

			setText(strBuff.toString());
			int border = (int) getResources().getDimension(R.dimen.border_margin);
			setPadding(0, 0, border, 0);
			this.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			break;
		}

		// 还原原始边距
		setPadding(basePaddingLeft, basePaddingTop, basePaddingRight,
				basePaddingBottom);
		// Text, background and gravity may all have changed, so a new layout pass is requested.
		requestLayout();
	}

	/**
	 * Called only from the attribute-set constructor, so it captures the gravity and padding that
	 * came from XML.
	 */
	private void saveBasePadding() {
		originalGravity = this.getGravity();
		originalPaddingTop = this.getPaddingTop();
		originalPaddingBottom = this.getPaddingBottom();
		originalPaddingRight = this.getPaddingRight();
		originalPaddingLeft = this.getPaddingLeft();
	}
}
