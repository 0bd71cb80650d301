/*
 * Shows a themed dialog for entering a trade password. The constructor inflates the layout, keeps
 * references to its panels and sets up the validate button. Pressing that button goes through
 * TradePwdValidClickListener to showLoading, which swaps the input panel for a progress panel.
 * Touching outside the dialog cancels it.
 */
package com.teldatro.instmobile.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.teldatro.instmobile.R;

public class TradePwdDialog extends Dialog implements
		android.view.View.OnClickListener {

	public interface TradePwdListener {
		public void onValidSuccessed();
	}

	private View contentView;
	private EditText pwdEditText;
	private Context context;
	private View inputTradePwdView;
	private View validVisibleView;
	private View validProgressView;

	public TradePwdDialog(Context context, TradePwdListener listener) {
		super(context, R.style.tradeDialog);
		this.context = context;
		this.initViews();
	}

	/**
	 * Runs from the constructor, so every view reference is set before the dialog can be shown.
	 */
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.contentView = inflater.inflate(R.layout.trade_pwd_dialog, null);
		validVisibleView = contentView.findViewById(R.id.valid_visible_rl);
		validProgressView = contentView
				.findViewById(R.id.valid_tradepwd_pb_rl);
		inputTradePwdView = contentView
				.findViewById(R.id.input_trade_pwd_rl);
		this.pwdEditText = (EditText) contentView
				.findViewById(R.id.trade_dialog_input_pwd_et);
		contentView.findViewById(R.id.trade_dialog_valid_tv)
				.setOnClickListener(new TradePwdValidClickListener(this));
				contentView.findFocus();
		this.setContentView(contentView);
		this.setCanceledOnTouchOutside(true);
	}

	/**
	 * Package-private so the validate click class in the same package can call it. INVISIBLE,
	 * unlike GONE, keeps the input panel's space, so the dialog does not shrink while loading.
	 */
	final void showLoading() {
		validProgressView.setVisibility(View.VISIBLE);
		inputTradePwdView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
	}
}
