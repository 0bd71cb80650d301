/*
 * Turns a list of TradeRecord objects into rows of the VIP trade record layout. getView reuses a
 * recycled row when its tag holds a ViewHolder. Otherwise it inflates a new row and caches the
 * row's five text views. bindView then copies the fund name, kind name, amount, work date and
 * payment status into those views. The list belongs to the caller, so the owner's changes appear
 * after notifyDataSetChanged.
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

public class VipTradeRecordAdapter extends BaseAdapter {
	private Context context;
	private List<TradeRecord> records;

	public VipTradeRecordAdapter(Context context,
			List<TradeRecord> records) {
		super();
		this.context = context;
		this.records = records;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public TradeRecord getItem(int position) {
		return records.get(position);
	}

	/**
	 * Every row reports id 0, so row ids cannot tell records apart.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view without a ViewHolder in its tag is handled like a missing view and
		// replaced by a fresh inflation.
		ViewHolder holder = convertView != null ? (ViewHolder) convertView
				.getTag() : null;

		if (convertView == null || holder == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.vip_trade_record_item, null);
			holder.nameTv = (TextView) convertView
					.findViewById(R.id.tr_instname_tv);
			holder.typeTv = (TextView) convertView
					.findViewById(R.id.tr_tradetyp_tv);
			holder.amountTv = (TextView) convertView
					.findViewById(R.id.tr_tradeamt_tv);
			holder.dateTv = (TextView) convertView
					.findViewById(R.id.tr_workdate_tv);
			holder.statusTv = (TextView) convertView
					.findViewById(R.id.tr_tradestatus_tv);
			convertView.setTag(holder);
		}

		// Read back from the tag so the reused path and the newly inflated path end with the same
		// holder.
		holder = (ViewHolder) convertView.getTag();

		TradeRecord model = getItem(position);
		bindView(model, holder);

		return convertView;
	}

	private void bindView(TradeRecord record, ViewHolder holder) {
		holder.nameTv.setText(record.getFundnm());
		holder.typeTv.setText(record.getApkindnm());
		holder.amountTv.setText(record.getAmt());
		holder.dateTv.setText(record.getWorkdate());
		holder.statusTv.setText(record.getPayst());
	}

	private class ViewHolder {
		TextView nameTv;
		TextView typeTv;
		TextView amountTv;
		TextView dateTv;
		TextView statusTv;
	}

}
