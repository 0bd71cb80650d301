/*
 * Dialog subclass whose three constructors forward their arguments unchanged to the matching
 * android.app.Dialog constructors, adding no behavior of its own.
 */
package com.brilevan.base.component.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class BaseDialog extends Dialog {


	public BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public BaseDialog(Context context, int theme) {
		super(context, theme);
	}

	public BaseDialog(Context context) {
		super(context);
	}
}
