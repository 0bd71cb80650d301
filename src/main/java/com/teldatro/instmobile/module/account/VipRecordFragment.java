/*
 * Shows the VIP trade records in a pull-to-refresh list. The query is first sent in onCreate, and
 * every pull-down sends it again through VipRecordRefreshListener, with this fragment as the
 * callback both times. onResult refills the record list in place and notifies the adapter. It does
 * this because the list is created with the fragment and shared with the adapter, so replacing it
 * would break that link.
 */
package com.teldatro.instmobile.module.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.view.pulltorefresh.PullToRefreshListView;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.common.utils.ViewUtil;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.account.model.TradeRecord;
import com.teldatro.instmobile.module.account.model.VipTradeRecordModel;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class VipRecordFragment extends Fragment implements BusCallback{
	PullToRefreshListView listView;
	VipTradeRecordAdapter adapter;
	/**
	 * Handed to the adapter as its backing list, so it must be cleared and refilled, never
	 * reassigned.
	 */
	List<TradeRecord> tradeRecords=new ArrayList<TradeRecord>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AccountManager.getInstance().queryVipTradeRecord(this);
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.trade_record_fragment, container, false);

		listView = (PullToRefreshListView) root.findViewById(R.id.lv_trade_record);
		listView.setOnRefreshListener(new VipRecordRefreshListener(this));

		adapter = new VipTradeRecordAdapter(getActivity(), tradeRecords);
		listView.setAdapter(adapter);
		return root;
	}

	@Override
	public void onResult(BusResult result) {
		// Errors are handed to HtfNetUtils.dealErrorResult first; on a failed result the list
		// keeps whatever rows it showed before.
		HtfNetUtils.dealErrorResult(result, getActivity());
		if (HtfNetUtils.isSuccessed(result)) {
			VipTradeRecordModel model = (VipTradeRecordModel) result.getData();
			// An empty or missing list still clears the old rows, so a refresh that returns
			// nothing leaves no stale entries before the empty view is set.
			if (model.getViptradelist() == null || model.getViptradelist().isEmpty()) {//没有数据，显示空白页面
				tradeRecords.clear();
				adapter.notifyDataSetChanged();
				listView.setEmptyView(ViewUtil.createEmptyView(getActivity()));
			} else {
				tradeRecords.clear();
				tradeRecords.addAll(model.getViptradelist());
				adapter.notifyDataSetChanged();
			}
		}
		// Runs whether or not the query succeeded, so the pull-to-refresh header is always
		// released.
		listView.onRefreshComplete();
	}
}
