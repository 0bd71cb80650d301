/*
 * Adapts trade records to the rows of the trade list and recycles row views through a holder
 * stored in each view's tag. getView inflates a new row only when it is given no reusable view
 * with a holder. bindView then writes the record's kind name, amount, work date and payment status
 * into the four text views.
 */
package com.teldatro.instmobile.module.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldatro.instmobile.R;
import com.teldatro.instmobile.module.account.model.TradeRecord;

import java.util.List;

public class MacTradeRecordAdapter extends BaseAdapter {

	private Context context;
	/**
	 * This is the caller's own list, so the fragment's clear and addAll calls show up here after
	 * notifyDataSetChanged.
	 */
	private List<TradeRecord> records;

	public MacTradeRecordAdapter(Context context, List<TradeRecord> records) {
		this.context = context;
		this.records = records;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public TradeRecord getItem(int arg0) {
		return records.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Returns 0 for every position, so row ids carry no identity and rows can only be told
		// apart by position.
		return 0;
	}

	private class ViewHolder {
		TextView amountView;
		TextView typeView;
		TextView dateView;
		TextView statusView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = convertView != null ? (ViewHolder) convertView.getTag() : null;
		if (holder == null || convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.mac_trade_record_item, null);
			holder.typeView = (TextView) convertView.findViewById(R.id.tr_tradetyp_tv);
			holder.amountView = (TextView) convertView.findViewById(R.id.tr_tradeamt_tv);
			holder.dateView = (TextView) convertView.findViewById(R.id.tr_workdate_tv);
			holder.statusView = (TextView) convertView.findViewById(R.id.tr_tradestatus_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TradeRecord model = getItem(position);
		bindView(model, holder);
		return convertView;
	}

	private void bindView(TradeRecord model, ViewHolder holder) {
		holder.typeView.setText(model.getApkindnm());
		// Unlike the profit adapter, the amount is shown as returned with no unit appended, and
		// the status is read from the record.
		holder.amountView.setText(model.getAmt());
		holder.dateView.setText(model.getWorkdate());
		holder.statusView.setText(model.getPayst());
	}

}
