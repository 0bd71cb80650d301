/*
 * EditText that shows a clear icon in its right compound drawable slot while it has focus and
 * holds text, and empties the field when that icon is tapped. init registers the view as its own
 * touch, focus and text listener. Listeners that callers set through the overridden setters are
 * stored and called after the view's own handling instead of replacing it. A Listener, if set, is
 * told after each clear.
 */
package com.teldatro.instmobile.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.teldatro.instmobile.R;

public class ClearableEditText extends EditText
		implements TextWatcher, View.OnFocusChangeListener, View.OnTouchListener {

	/**
	 * Taken from the layout's right drawable if one is set, otherwise from
	 * function_clear_selector; it is kept while hidden so it can be put back.
	 */
	private Drawable clearIcon;
	private OnTouchListener touchListener;
	private OnFocusChangeListener focusChangeListener;
	private Listener listener;

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public ClearableEditText(Context context) {
		super(context);
		init();
	}

	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@Override
	public void setOnTouchListener(OnTouchListener l) {
		// Only stores the caller's listener, because the view itself must stay the registered
		// touch listener for the icon hit test.
		touchListener = l;
	}

	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
		// Stored the same way, and called after the icon visibility has been updated for the focus
		// change.
		this.focusChangeListener = onFocusChangeListener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// The icon can only be hit while it is shown; index 2 is the right drawable.
		if (getCompoundDrawables()[2] != null) {

			// The hit area is the icon's width inside the right padding: with width 400, padding
			// 10 and icon 40, any x above 350 counts.
			boolean tappedX = event.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth());

			if (tappedX) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					setText("");
					if (listener != null) {
						listener.didClearText();
					}
				}
				// Every event in the icon area is consumed, not only ACTION_UP, so the caller's
				// touch listener never sees it and the text is cleared once per tap.
				return true;
			}
		}
		if (touchListener != null) {
			return touchListener.onTouch(v, event);
		} else {
			return false;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			setClearIconVisible(!TextUtils.isEmpty(getText()));
		} else {
			setClearIconVisible(false);
		}
		if (focusChangeListener != null) {
			focusChangeListener.onFocusChange(v, hasFocus);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Without focus the icon is left alone, so text set before the field is focused does not
		// show it.
		if (isFocused()) {
			setClearIconVisible(!TextUtils.isEmpty(s));
		}
		super.onTextChanged(s, start, before, count);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void afterTextChanged(Editable s) {}

	private void init() {
		// Read before setClearIconVisible empties slot 2, so an icon given in the layout is
		// reused.
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(R.drawable.function_clear_selector);
		}
		// Bounds must be set because setCompoundDrawables draws with the bounds already on the
		// drawable, unlike the WithIntrinsicBounds variant.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		setClearIconVisible(false);

		// super is used because this class's setters only store listeners and never register them.
		super.setOnTouchListener(this);
		super.setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable x = visible ? clearIcon : null;
		// The left, top and bottom drawables are kept; only the right slot changes.
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], x, getCompoundDrawables()[3]);
	}

	public interface Listener {
		void didClearText();
	}
}
