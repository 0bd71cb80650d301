/*
 * Shows the elements of an array as wheel text, one row per element, with the array length as the
 * item count.
 */
package com.teldatro.instmobile.common.view.wheel.adapters;

import android.content.Context;

/**
 * The simple Array wheel adapter
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

	private T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		super(context);
		this.items = items;
	}

	@Override
	public CharSequence getItemText(int index) {
		// An index outside the array returns null instead of throwing; CharSequence items are
		// returned as is, and any other type goes through toString.
		if (index >= 0 && index < items.length) {
			T item = items[index];
			if (item instanceof CharSequence) {
				return (CharSequence) item;
			}
			return item.toString();
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}
}
