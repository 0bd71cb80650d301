/*
 * Subclasses give the item count and the text for each index; this class turns them into views.
 * Each item is a single-line centred TextView, and a cached view is reused only if it is a
 * TextView. Registered DataSetObservers are kept in a list that registration and unregistration
 * maintain.
 */
package com.teldatro.instmobile.common.view.wheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter whose items are centred TextViews showing getItemText.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	private Context context;
	/**
	 * An ArrayList allows the same observer twice, and remove drops only the first match.
	 */
	private List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Returns text for specified item
	 * @param index the item index
	 * @return the text of specified items
	 */
	protected abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		// An index outside 0..count-1 returns null instead of throwing.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		// Any cached view that is not a TextView is ignored, and a new one is made.
		TextView view = cachedView instanceof TextView ? (TextView) cachedView : newTextView();
		CharSequence text = getItemText(index);
		// A null item text shows as empty, so a reused view does not keep its old text.
		view.setText(text != null ? text : "");
		return view;
	}

	@Override
	public View getEmptyItem(View cachedView, ViewGroup parent) {
		TextView view = cachedView instanceof TextView ? (TextView) cachedView : newTextView();
		// An empty item's text is cleared, so a reused view does not show a leftover item.
		view.setText("");
		return view;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.remove(observer);
	}

	private TextView newTextView() {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		// Items are kept to one line, so long texts do not change the row height.
		view.setLines(1);
		return view;
	}
}
