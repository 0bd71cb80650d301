/*
 * Wraps a WheelAdapter as a text wheel adapter. The item count and each item's text are forwarded
 * to the wrapped adapter, which the constructor stores and getAdapter returns.
 */
package com.teldatro.instmobile.common.view.wheel.adapters;

import android.content.Context;

import com.teldatro.instmobile.common.view.wheel.WheelAdapter;

/**
 * Text wheel adapter backed by a WheelAdapter
 */
public class AdapterWheel extends AbstractWheelTextAdapter {

	private WheelAdapter wheelAdapter;

	public AdapterWheel(Context context, WheelAdapter wheelAdapter) {
		super(context);
		this.wheelAdapter = wheelAdapter;
	}

	public WheelAdapter getAdapter() {
		return wheelAdapter;
	}

	@Override
	public int getItemsCount() {
		return wheelAdapter.getItemsCount();
	}

	@Override
	protected CharSequence getItemText(int index) {
		// The index is passed through with no bounds check of its own.
		return wheelAdapter.getItem(index);
	}
}
