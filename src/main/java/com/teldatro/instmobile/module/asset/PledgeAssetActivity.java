/*
 * Lists the account's pledged assets under a header that shows the pledge balance and repayment
 * total from the cached account asset info. initData shows a loading dialog and asks AssetManager
 * for the list, with this activity as the callback. onResult hides the dialog, then either binds a
 * new adapter or shows an empty view. It also ends any pull-to-refresh. Refresh gestures and item
 * taps go to listener classes given this activity.
 */
package com.teldatro.instmobile.module.asset;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.view.AnimationUtil;
import com.brilevan.common.utils.view.WidgetUtil;
import com.brilevan.common.view.list.PullToRefreshInnerListView;
import com.brilevan.common.view.pulltorefresh.PullToRefreshScrollView;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.common.utils.ViewUtil;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.asset.manager.AssetManager;
import com.teldatro.instmobile.module.asset.model.PledgeAssetListModel;

public class PledgeAssetActivity extends BaseBackActionBarActivity implements BusCallback {
    @Override
    public void initActionBar(ActionBar actionBar) {
        super.initActionBar(actionBar);

        showActionBar("质押还款");
        // showPledgeAssetInfo writes to TextViews found in initView, so this call relies on
        // initView having run first. initView calls it as well.
        showPledgeAssetInfo();
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.pledge_asset_activity);
        refreshScrollView = (PullToRefreshScrollView)findViewById(R.id.pulltorefresh);
        listView = (PullToRefreshInnerListView) findViewById(R.id.pledge_asset_lv);
        totalAssetTv = (TextView) findViewById(R.id.pledge_asset_total_asset);
        repaymentTv = (TextView) findViewById(R.id.pledge_asset_repayment_tv);
        headerRl = findViewById(R.id.pledge_asset_header_rl);


        refreshScrollView.setOnRefreshListener(new PledgeAssetRefreshListener(this));
        listView.setOnItemClickListener(new PledgeAssetItemClickListener(this));
        showPledgeAssetInfo();
    }

    /**
     * Reads both figures from the account manager's cached asset info on each call, so it shows
     * what that cache holds, not what the list result returned.
     */
    private  void showPledgeAssetInfo(){
        String total = AccountManager.getInstance().getAccount().getAssetInfo().getPledgebalance();
        String repay = AccountManager.getInstance().getAccount().getAssetInfo().getRepaytotal();
        totalAssetTv.setText(total);
        repaymentTv.setText(repay);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The dialog goes into the inherited loadingDialog field so that onResult can dismiss it.
        loadingDialog = WidgetUtil.showLoading(this);
        AssetManager.getInstance().getPledgeAssetList(this);
    }

    private PullToRefreshScrollView refreshScrollView;

    private PullToRefreshInnerListView listView;

    private TextView totalAssetTv;

    private TextView repaymentTv;

    private View headerRl;

    /**
     * Replaced with a new adapter on each non-empty result.
     */
    PledgeAssetListAdapter adapter;


    /**
     * FLAG_ACTIVITY_NEW_TASK is set because Android requires it when starting an activity from a
     * context that is not an activity.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PledgeAssetActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressLint("NewApi")
    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, PledgeAssetActivity.class);
        activity.startActivity(intent);
        AnimationUtil.applyAnimation(activity, 1);
    }

    public static void startActivityForResult(Activity activity, int code) {
        activity.startActivityForResult(new Intent(activity, PledgeAssetActivity.class), code);
    }

    @Override
    public void onResult(BusResult result) {
        // The dialog is hidden first, on failure as well as on success.
        WidgetUtil.hideProgressDlg(loadingDialog);

        HtfNetUtils.dealErrorResult(result,this);
        if (HtfNetUtils.isSuccessed(result)) {
            PledgeAssetListModel model = (PledgeAssetListModel)result.getData();
            // A null or empty list hides the header and creates the empty view only once. After
            // the first time, getEmptyView is no longer null.
            if(model.getPledgeassetlist() == null || model.getPledgeassetlist().isEmpty()){
                if (listView.getEmptyView() == null) {
                    View emptyView = ViewUtil.createEmptyView(this);
                    // The empty view is added over the whole content area, with MATCH_PARENT on
                    // both axes.
                    addContentView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                    listView.setEmptyView(emptyView);
                }
                headerRl.setVisibility(View.GONE);
            }else {
                // A non-empty list shows the header again, in case an earlier empty result hid it,
                // and binds a fresh adapter.
                headerRl.setVisibility(View.VISIBLE);
                adapter = new PledgeAssetListAdapter(this, model.getPledgeassetlist());
                listView.setAdapter(adapter);
            }

        }
        // Runs for every result, so the pull-to-refresh indicator stops even after an error.
        refreshScrollView.onRefreshComplete();
    }
}
