/*
 * Shows a fund's net-value history in a pull-to-refresh list. initData takes fundId and fundName
 * from the intent, shows a loading dialog and asks VipMananger.getNav for the data, passing this
 * activity as the callback. onResult hides the dialog, hands errors to HtfNetUtils, and then
 * either installs a new NavListAdapter or clears the list and shows an empty view. Refresh
 * gestures go to a NavListRefreshListener, which receives this activity.
 */
package com.teldatro.instmobile.module.vip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.text.StringUtil;
import com.brilevan.common.utils.view.AnimationUtil;
import com.brilevan.common.utils.view.WidgetUtil;
import com.brilevan.common.view.pulltorefresh.PullToRefreshListView;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.common.utils.ViewUtil;
import com.teldatro.instmobile.module.vip.manager.VipMananger;
import com.teldatro.instmobile.module.vip.model.NavModel;

/**
 * 
 *<Pre>
 * 净值列表
 *</Pre>
 */
public class NavListActivity extends BaseBackActionBarActivity implements BusCallback
{
    /**
     * Assigned in initView; onResult dereferences it, so initView must have run before a result
     * arrives.
     */
    PullToRefreshListView listView;
    NavListAdapter adapter =null;
    /**
     * Read from the intent in initData and sent with the request; it is null when the activity was
     * opened by startActivity(Context), which puts no extras.
     */
    String fundId=null;
    private String fundName=null;
    private int pageNo=1;
    private int pageSize=10;
    
    @Override
    public void initActionBar(ActionBar mActionBar)
    {
        super.initActionBar(mActionBar);
        // The title is shown only if fundName is non-empty at this point; fundName is assigned in
        // initData, so whether a title appears depends on initData having run first.
        if(!StringUtil.isAllEmpty(fundName))
            showActionBar(fundName);
    }

    @Override
    public void initData(Bundle mSavedInstanceState)
    {
        super.initData(mSavedInstanceState);
        fundName=getIntent().getStringExtra("fundName");
        fundId=getIntent().getStringExtra("fundId");
        loadingDialog = WidgetUtil.showLoading(this);
        // The second argument is the fixed string "365", the same on every request from this
        // screen.
        VipMananger.getInstance().getNav(fundId,"365",this);
    }

    @Override
    public void initView()
    {
        super.initView();
        setContentView(R.layout.nav_list_activity);
        listView=(PullToRefreshListView) findViewById(R.id.lv_nav_list);
        listView.setOnRefreshListener(new NavListRefreshListener(NavListActivity.this));
    }

    @Override
    public void onResult(BusResult result)
    {
        // The dialog is hidden for every result, whether it succeeded or not.
        WidgetUtil.hideProgressDlg(loadingDialog);
        HtfNetUtils.dealErrorResult(result, this);
        // Only a result code of 1 changes the list; any other code leaves what was shown before.
        if (1 == result.getResult())
        {
            NavModel data=(NavModel) result.getData();
            // Null or empty navitems drop any earlier adapter and show the empty view.
            if(data.getNavitems()==null||data.getNavitems().isEmpty())
            {
                listView.setAdapter(null);
                listView.setEmptyView(ViewUtil.createEmptyView(this));
            }else{
                NavListAdapter adapter= new NavListAdapter(this, data.getNavitems());
                listView.setAdapter(adapter);
            }
        }
        // Called on every result, so a pull-to-refresh gesture ends its indicator even after a
        // failed request.
        listView.onRefreshComplete();
    }
    
    /**
     * Starts with no extras, so fundId and fundName stay null.
     */
    public static void startActivity(Context mActivity)
    {
        Intent intent = new Intent();
        intent.setClass(mActivity, NavListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }
    
    @SuppressLint("NewApi")
    public static void startActivity(Activity mActivity,String fundId,String fundName)
    {
        Intent intent = new Intent();
        intent.putExtra("fundName", fundName);
        intent.putExtra("fundId", fundId);
        intent.setClass(mActivity, NavListActivity.class);
        mActivity.startActivity(intent);
        // Applied after startActivity so the transition affects this launch.
        AnimationUtil.applyAnimation(mActivity, 1);
    }

    /**
     *跳转 到这page
     */
    public static void startActivityForResult(Activity mActivity, int requestCode)
    {
        Intent intent = new Intent(mActivity, NavListActivity.class);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
