package com.teldatro.instmobile.common.view.wheel.adapters;

import android.content.Context;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
	
	/** The default max value */
	public static final int DEFAULT_MAX_VALUE = 9;
	
	/** The min value */
	private int minValue;

	/** The max value */
	private int maxValue;
	
	/** The format string */
	private String format;

	public NumericWheelAdapter(Context context) {
		this(context, 0, DEFAULT_MAX_VALUE);
	}

	/**
	 * Constructor
	 * @param context the current context
	 * @param minValue the wheel min value
	 * @param maxValue the wheel max value
	 */
	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		this(context, minValue, maxValue, null);
	}
	
	/**
	 * Constructor
	 * @param context the current context
	 * @param minValue the wheel min value
	 * @param maxValue the wheel max value
	 * @param format the format string
	 */
	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		super(context);
		
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}
	
	@Override
    public CharSequence getItemText(int index) {
    	if (index >= 0 && index < getItemsCount()) {
    		// Index 0 maps to minValue. For example, min 5 and max 9 give items 5 to 9, and index
    		// 2 shows 7.
    		int value = minValue + index;
    		// A null format prints plain digits. Otherwise the value is the only format argument,
    		// so "%02d" turns 7 into "07".
    		return format != null ? String.format(format, value) : Integer.toString(value);
    	}
    	return null;
    }

	@Override
	public int getItemsCount() {
		// The range is inclusive: min 0 and max 9 give 10 items. A max below min gives a count of
		// zero or less.
		return maxValue - minValue + 1;
	}
}
