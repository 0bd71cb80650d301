/*
 * Lists the user's trade records inside a pager tab. onCreate shows a loading dialog and starts
 * the AccountManager query with this fragment as the callback. onCreateView builds the list and
 * wraps the fragment's own records list in an adapter. onResult refills that shared list in place
 * and notifies the adapter, so the adapter instance survives refreshes. Errors are reported
 * through HtfNetUtils, and the pull indicator is closed on every result.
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
import com.brilevan.common.utils.view.WidgetUtil;
import com.brilevan.common.view.dialog.SquareProgressDialog;
import com.brilevan.common.view.pulltorefresh.PullToRefreshListView;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.common.utils.ViewUtil;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.account.model.MacTradeRecordModel;
import com.teldatro.instmobile.module.account.model.TradeRecord;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MacRecordFragment extends Fragment implements BusCallback {

	PullToRefreshListView listView;
	MacTradeRecordAdapter adapter;
	public SquareProgressDialog loadingDialog = null;
	/**
	 * Owned by the fragment and shared with the adapter by reference. Every update must go through
	 * clear or addAll, followed by notifyDataSetChanged.
	 */
	List<TradeRecord> records = new ArrayList<TradeRecord>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingDialog = WidgetUtil.showLoading(getActivity());
		// The query is issued here, before onCreateView has built the list and the adapter.
		AccountManager.getInstance().queryMacTradeRecord(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.trade_record_fragment, container, false);
		listView = (PullToRefreshListView) view.findViewById(R.id.lv_trade_record);
		listView.setOnRefreshListener(new MacRecordRefreshListener(this));

		// onCreateView runs each time the fragment's view is rebuilt. Each run creates a new
		// adapter over the same records list, so rows loaded earlier remain visible.
		adapter = new MacTradeRecordAdapter(getActivity(), records);
		listView.setAdapter(adapter);
		return view;
	}

	@Override
	public void onResult(BusResult busResult) {
		// Closes the dialog shown in onCreate whether or not the query succeeded.
		WidgetUtil.hideProgressDlg(loadingDialog);
		HtfNetUtils.dealErrorResult(busResult, getActivity());
		if (HtfNetUtils.isSuccessed(busResult)) {
			MacTradeRecordModel model = (MacTradeRecordModel) busResult.getData();
			// An empty or null result clears the records shown and sets the empty view.
			if (model.getMactradelist() == null || model.getMactradelist().isEmpty()) {
				records.clear();
				adapter.notifyDataSetChanged();
				listView.setEmptyView(ViewUtil.createEmptyView(getActivity()));
			} else {
				records.clear();
				records.addAll(model.getMactradelist());
				adapter.notifyDataSetChanged();
			}
		}
		listView.onRefreshComplete();
	}
}
