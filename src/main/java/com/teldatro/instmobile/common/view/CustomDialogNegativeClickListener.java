/*
 * Connects the dialog's negative button view to the listener stored on the builder. Each click
 * reports the dialog and DialogInterface.BUTTON_NEGATIVE.
 */
package com.teldatro.instmobile.common.view;

import android.content.DialogInterface;
import android.view.View;

class CustomDialogNegativeClickListener implements View.OnClickListener {
		final CustomDialog.Builder builder;
		final CustomDialog dialog;

		CustomDialogNegativeClickListener(CustomDialog.Builder builder,
						final CustomDialog dialog) {
				this.builder = builder;
				this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
				// The listener is read from the builder on every click. The dialog is not
				// dismissed here; closing it is up to that listener.
				builder.negativeListener.onClick(dialog,
								DialogInterface.BUTTON_NEGATIVE);
		}
}
