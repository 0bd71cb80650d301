/*
 * Lists the user's fund trade records in a pull-to-refresh list. onCreateView builds the list and
 * an adapter over the records field, and onResume asks AccountManager for the records each time
 * the fragment resumes. onResult refills that same list in place and notifies the adapter, so the
 * adapter and fragment always share one list.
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
import com.teldatro.instmobile.module.account.model.FundTradeInfo;
import com.teldatro.instmobile.module.account.model.FundTradeRecordModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金交易记录
 */
@SuppressLint("NewApi")
public class FundRecordFragment extends Fragment implements BusCallback{

    PullToRefreshListView listView;
    FundTradeRecordAdapter adapter;
    /**
     * Created once and never reassigned. The adapter holds this exact list, so updates must clear
     * and refill it rather than replace it.
     */
    List<FundTradeInfo> records = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The query runs on every resume, so returning from another screen reloads the records.
        AccountManager.getInstance().queryFundTradeRecord(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.trade_record_fragment, container, false);
        listView = (PullToRefreshListView) v.findViewById(R.id.lv_trade_record);
        listView.setOnRefreshListener(new FundRecordRefreshListener(this));
        adapter = new FundTradeRecordAdapter(getActivity(), records);
        listView.setAdapter(adapter);
        return v;
    }

    @Override
    public void onResult(BusResult event) {
        // Errors are reported first. onRefreshComplete runs after both success and failure, so the
        // pull indicator stops either way.
        HtfNetUtils.dealErrorResult(event, getActivity());
        if (HtfNetUtils.isSuccessed(event)) {
            FundTradeRecordModel fundTradeRecordModel = (FundTradeRecordModel) event.getData();
            // A null or empty list clears the records shown and sets the empty view.
            if (fundTradeRecordModel.getFundtradelist() == null || fundTradeRecordModel.getFundtradelist().isEmpty()) {
                records.clear();
                adapter.notifyDataSetChanged();
                listView.setEmptyView(ViewUtil.createEmptyView(getActivity()));
            } else {
                records.clear();
                records.addAll(fundTradeRecordModel.getFundtradelist());
                adapter.notifyDataSetChanged();
            }
        }
        listView.onRefreshComplete();
    }
}
