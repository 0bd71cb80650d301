/*
 * Shows the fund product list, following the same flow as the VIP list fragment. initData shows a
 * loading dialog and requests the list with an empty string argument. onResult fills
 * FundListAdapter or adds a shared empty view, then ends the pull-to-refresh. Without real-name
 * verification, onResult starts a FundBlurTask, and doBlur puts a faded, blurred snapshot of the
 * scroll view behind the verification prompt. Listeners created in onCreateView receive this
 * fragment to call back into it.
 */
package com.teldatro.instmobile.module.vip;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilevan.base.component.activity.BaseFragment;
import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.view.WidgetUtil;
import com.brilevan.common.view.dialog.SquareProgressDialog;
import com.brilevan.common.view.list.PullToRefreshInnerListView;
import com.brilevan.common.view.pulltorefresh.PullToRefreshScrollView;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.common.view.blur.util.Blur;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.vip.manager.VipMananger;
import com.teldatro.instmobile.module.vip.model.FundListModel;

/** 基金产品
 */
public class FundFragment extends BaseFragment implements BusCallback {
    public  void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    public void initData(Bundle bundle){
        super.initData(bundle);
        // The dialog is created before the request is sent, so onResult always has it to hide.
        loadingDialog =  WidgetUtil.showLoading(getActivity());
        VipMananger.getInstance().getFundList("",this);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fund_fragment, container, false);
        refreshScrollView = (PullToRefreshScrollView)view.findViewById(R.id.pulltorefresh);
        listView = (PullToRefreshInnerListView)view.findViewById(R.id.lv_fund_list);
        realNameLayout = view.findViewById(R.id.go_realname_ll);
        View goRealNameBtn = view.findViewById(R.id.go_realname_btn);
        goRealNameBtn.setOnClickListener(new FundRegisterClickListener(this));
        listView.setOnItemClickListener(new FundItemClickListener(this));
        refreshScrollView.setOnRefreshListener(new FundRefreshListener(this));
        // Sets the prompt's first state from the account; onResult checks it again after each
        // load.
        if(!AccountManager.getInstance().isRealName()){
            realNameLayout.setVisibility(View.VISIBLE);
        }else{
            realNameLayout.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onHiddenChanged( boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResult(BusResult result) {
        // Error handling and hiding the dialog run before the result code check, so they also
        // happen on failure.
        HtfNetUtils.dealErrorResult(result,getActivity());
        WidgetUtil.hideProgressDlg(loadingDialog);
        // Only code 1 counts as data; other codes keep the current adapter.
        if(1 ==  result.getResult()){
            FundListModel model = (FundListModel)result.getData();
            if (model.getFundlist() != null && !model.getFundlist().isEmpty()) {
                // Each successful, non-empty load replaces the adapter with a new one on the new
                // list.
                adapter = new FundListAdapter(getActivity(), model.getFundlist());
                listView.setAdapter(adapter);
            }else{
                showEmptyView();
            }
        }
        // Ends the refresh spinner whether or not the load succeeded.
        refreshScrollView.onRefreshComplete();
        if(!AccountManager.getInstance().isRealName()){
            // Here the prompt is not made visible before the task starts; doBlur makes it visible
            // when it runs.
            doAsyncBlur();
        }else{
            realNameLayout.setVisibility(View.GONE);
        }
    }

    private  void  showEmptyView(){
        // The empty view is added only once; later empty results reuse it.
        if (listView.getEmptyView() != null) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View emptyView = layoutInflater.inflate(R.layout.no_data_layout,null);
        ViewGroup parent = (ViewGroup) listView.getParent();
        // The empty view goes into the list's parent at full size, and setEmptyView makes the list
        // swap between them.
        parent.addView(emptyView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(emptyView);
    }

    @Override
    public void onPushMsg(Object params) {
        super.onPushMsg(params);
    }


    // Uses a blurred snapshot of the content as background of the real-name prompt
    public  void  doBlur(){
        // The whole scroll view is captured into a low-quality drawing cache, which becomes the
        // source for the blur.
        refreshScrollView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        refreshScrollView.setDrawingCacheEnabled(true);
        refreshScrollView.buildDrawingCache();
        Bitmap bmp = refreshScrollView.getDrawingCache();
        Bitmap bitmap = Blur.apply(getActivity(),bmp);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(),bitmap);
        // An alpha of 50 out of 255 keeps the blurred background faint behind the prompt.
        bitmapDrawable.setAlpha(50);
        bitmapDrawable.setColorFilter(0xff888888 ,PorterDuff.Mode.DST_ATOP);
        realNameLayout.setBackgroundDrawable(bitmapDrawable);
        realNameLayout.setVisibility(View.VISIBLE);
    }


    public  void  doAsyncBlur(){
        // Passes this fragment to a new FundBlurTask and starts it.
        new FundBlurTask(this).execute();
    }



    private PullToRefreshInnerListView listView = null;
    private PullToRefreshScrollView refreshScrollView;
    private  View  realNameLayout;
    FundListAdapter adapter = null;
    /**
     * Created in initData and hidden at the start of onResult.
     */
    SquareProgressDialog loadingDialog;
}
