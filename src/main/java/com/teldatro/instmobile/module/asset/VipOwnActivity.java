/*
 * Lists the account's vipownlist holdings under a total taken from vipasset in the cached asset
 * info. initData shows a loading dialog and requests the list from AssetManager, with this
 * activity as the callback. onResult dismisses the dialog, then either binds a new
 * VipOwnListAdapter or shows an empty view. Every result ends the pull-to-refresh.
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
import com.teldatro.instmobile.module.asset.model.VipOwnListModel;

public class VipOwnActivity extends BaseBackActionBarActivity implements BusCallback {
    @Override
    public void initActionBar(ActionBar actionBar) {
        super.initActionBar(actionBar);
        showActionBar("高收益资产");
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.vip_own_activity);
        refreshScrollView = (PullToRefreshScrollView)findViewById(R.id.pulltorefresh);
        listView = (PullToRefreshInnerListView) findViewById(R.id.vip_own_lv);
        totalAssetTv = (TextView) findViewById(R.id.vip_own_total_asset);
        headerRl = findViewById(R.id.vip_asset_header_rl);

        refreshScrollView.setOnRefreshListener(new VipOwnRefreshListener(this));
        // showTotalAsset must follow the findViewById calls above, because it writes to
        // totalAssetTv.
        showTotalAsset();
    }

    /**
     * Reads vipasset from the account's cached asset info, not from the list result.
     */
    private  void showTotalAsset(){
        String total = AccountManager.getInstance().getAccount().getAssetInfo().getVipasset();
        totalAssetTv.setText(total);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Stored in the inherited loadingDialog field so that onResult can dismiss it.
        loadingDialog = WidgetUtil.showLoading(this);
        AssetManager.getInstance().getVipOwnList(this);
    }

    private PullToRefreshScrollView refreshScrollView;

    private PullToRefreshInnerListView listView;

    private TextView totalAssetTv;

    private View headerRl;


    /**
     * FLAG_ACTIVITY_NEW_TASK is set because Android requires it when starting an activity from a
     * context that is not an activity.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, VipOwnActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressLint("NewApi")
    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, VipOwnActivity.class);
        activity.startActivity(intent);
        AnimationUtil.applyAnimation(activity, 1);
    }

    public static void startActivityForResult(Activity activity, int code) {
        activity.startActivityForResult(new Intent(activity, VipOwnActivity.class), code);
    }

    @Override
    public void onResult(BusResult result) {
        // The dialog is hidden first, whether or not the request succeeded.
        WidgetUtil.hideProgressDlg(loadingDialog);

        HtfNetUtils.dealErrorResult(result,this);
        if (HtfNetUtils.isSuccessed(result)) {
            VipOwnListModel model = (VipOwnListModel)result.getData();
            // A null or empty list hides the header and adds the empty view only once. Later empty
            // results find getEmptyView already set.
            if(model.getVipownlist() == null || model.getVipownlist().isEmpty()){
                if (listView.getEmptyView() == null) {
                    View emptyView = ViewUtil.createEmptyView(this);
                    // The empty view covers the whole content area, with MATCH_PARENT on both
                    // axes.
                    addContentView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                    listView.setEmptyView(emptyView);
                }
                headerRl.setVisibility(View.GONE);
            }else {
                // The header is shown again in case an earlier empty result hid it. A new adapter
                // replaces any previous one.
                headerRl.setVisibility(View.VISIBLE);
                VipOwnListAdapter adapter = new VipOwnListAdapter(this, model.getVipownlist());
                listView.setAdapter(adapter);
            }

        }
        // Runs for every result, so the refresh indicator stops even after an error.
        refreshScrollView.onRefreshComplete();
    }
}
