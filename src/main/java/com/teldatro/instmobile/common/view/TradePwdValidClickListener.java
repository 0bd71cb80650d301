/*
 * Forwards a click on the password dialog's validate button to the dialog's showLoading, which
 * switches it to its progress state.
 */
package com.teldatro.instmobile.common.view;

import android.view.View;

class TradePwdValidClickListener implements View.OnClickListener {
	final TradePwdDialog dialog;

	TradePwdValidClickListener(final TradePwdDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.showLoading();
	}

}
