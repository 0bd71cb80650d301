/*
 * Connects the dialog's positive button view to the listener stored on the builder. Each click
 * reports the dialog and DialogInterface.BUTTON_POSITIVE.
 */
package com.teldatro.instmobile.common.view;

import android.content.DialogInterface;
import android.view.View;

class CustomDialogPositiveClickListener implements View.OnClickListener {
		final CustomDialog.Builder builder;
		final CustomDialog dialog;

		CustomDialogPositiveClickListener(CustomDialog.Builder builder,
						final CustomDialog dialog) {
				this.builder = builder;
				this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
				// The listener is read from the builder on every click. The dialog is not
				// dismissed here; closing it is up to that listener.
				builder.positiveListener.onClick(dialog,
								DialogInterface.BUTTON_POSITIVE);
		}

}
