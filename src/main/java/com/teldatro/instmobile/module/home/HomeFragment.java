/*
 * Home screen that shows the user's asset figures in a two-page top flow, a fixed menu list, and
 * the latest notice. onCreate makes sure an account is loaded and asks AccountManager for asset
 * data. onCreateView builds the views and fills the flow with "--" placeholders until a reply
 * comes. Replies arrive through onResult: the asset reply updates the flow and the stored account,
 * ends any pull-to-refresh, then requests the notice, whose reply fills or hides the notice text.
 * ScrollRefreshListener triggers both requests again on pull-down.
 */
package com.teldatro.instmobile.module.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.view.WidgetUtil;
import com.brilevan.common.view.list.PullToRefreshInnerListView;
import com.brilevan.common.view.pulltorefresh.PullToRefreshScrollView;
import com.brilevan.common.view.viewflow.CircleFlowIndicator;
import com.brilevan.common.view.viewflow.ViewFlow;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.InstBaseFragment;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.account.manager.MessageManager;
import com.teldatro.instmobile.module.account.model.AssetInfo;
import com.teldatro.instmobile.module.account.model.Message;
import com.teldatro.instmobile.module.account.model.MessageListModel;
import com.teldatro.instmobile.module.home.model.HomeContentItem;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends InstBaseFragment implements BusCallback{

	private PullToRefreshInnerListView menuList = null;
	private ViewFlow viewFlow = null;
	private PullToRefreshScrollView scrollView;
	private TopViewFlowAdapter topAdapter;
	private TextView noticeText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The account is initialised only if absent, because resetAssetInfo and onResult both
		// write to it.
		if(AccountManager.getInstance().getAccount()==null){
			AccountManager.getInstance().init(getActivity());
		}
		initRedDots();
	}

	private void initRedDots(){
		// loadingDialog is inherited; the asset reply in onResult hides it whatever the outcome.
		loadingDialog = WidgetUtil.showLoading(getActivity());
		AccountManager.getInstance().getCustAsset(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.home_activity, container,false);
		// The title is set again in onHiddenChanged, because hiding and showing a fragment does
		// not call onCreateView again.
		showCustomActionBar("首页");
		initViews(root);
		return root;
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			showCustomActionBar("首页");
		}
	}
	
	@Override
	public void initData(Bundle bundle) {
		super.initData(bundle);
	}
	
	private void initViews(View rootView){
		scrollView = (PullToRefreshScrollView)rootView.findViewById(R.id.pulltorefresh);
		menuList = (PullToRefreshInnerListView)rootView.findViewById(R.id.lv_home_menu);
		noticeText = (TextView)rootView.findViewById(R.id.tv_home_notice);
		menuList.setAdapter(new HomeContentAdapter(getActivity(), createMenuItems()));
		viewFlow = (ViewFlow)rootView.findViewById(R.id.viewflow);
		// Created with a null click listener, so TopItemClickListener finds nothing to notify on a
		// tap.
		topAdapter = new TopViewFlowAdapter(getActivity(),null);
		viewFlow.setAdapter(topAdapter);
		CircleFlowIndicator indic = (CircleFlowIndicator) rootView.findViewById(R.id.viewflowindic);
		viewFlow.setFlowIndicator(indic);
		
		// Set a listener to be invoked when the view should be refreshed.
		scrollView.setOnRefreshListener(new ScrollRefreshListener(this));
		menuList.setOnItemClickListener(new MenuItemClickListener(this));
		// Seeds the flow with "--" values so both pages have text before the first reply, and
		// saves the same placeholders on the account, replacing whatever asset info it held.
		AssetInfo info = new AssetInfo();
		resetAssetInfo(info);
		updateTopFlow(info);
	}
	
	private void resetAssetInfo(AssetInfo info){
		info.setMaaccobalance("--");
		info.setTotalasset("--");
		info.setMaclastprofit("--");
		info.setMactotalprofit("--");
		info.setVipasset("--");
		info.setYield("--");
		info.setProfitperw("--");
		AccountManager.getInstance().getAccount().setAssetInfo(info);
		AccountManager.getInstance().getAccount().commitAssetInfo();
	}
	
	/**
	 * The order here fixes the positions 0, 1 and 2 that MenuItemClickListener switches on.
	 */
	private List<HomeContentItem> createMenuItems(){
		List<HomeContentItem> items = new ArrayList<HomeContentItem>();
		items.add(new HomeContentItem("现金宝", "货币基金", true));
		items.add(new HomeContentItem("高收益产品", "精选产品", true));
		items.add(new HomeContentItem("权益基金", "热卖产品", true));
		return items;
	}
	
	private void updateTopFlow(AssetInfo info){
	    // The same object is added twice because TopViewFlowAdapter picks its layout by
	    // position%2: page 0 shows balance and profits, page 1 the yield and profitperw figures.
	    ArrayList<AssetInfo> list= new ArrayList<AssetInfo>();
	    list.add(info);
	    list.add(info);
		topAdapter.notifyDataSetChanged(list);
	}
	
	@Override
	public void onResult(BusResult busResult) {
		// Replies are told apart by the what code; a result of 1 takes the success path and
		// anything else goes to HtfNetUtils.dealErrorResult.
		switch(busResult.what){
			case 3:
				WidgetUtil.hideProgressDlg(loadingDialog);
				if(1 == busResult.getResult()){
					AssetInfo info = (AssetInfo)busResult.getData();
					updateTopFlow(info);
					AccountManager.getInstance().getAccount().setAssetInfo(info);
					AccountManager.getInstance().getAccount().commitAssetInfo();
				}else{
					HtfNetUtils.dealErrorResult(busResult, getActivity());
				}
				// Runs on success and failure alike, so the pull-to-refresh spinner always stops;
				// the notice request that follows is chained after the asset reply.
				scrollView.onRefreshComplete();
				 MessageManager.getInstance().getNotice(this);
				break;
			case 8:
		         if(1 == busResult.getResult()){
		        	 MessageListModel msgList=(MessageListModel) busResult.getData();
		        	 // Only the first message is shown; an empty or null list leaves the notice
		        	 // view as it was.
		        	 if (msgList.getMessagelist()!= null&&!msgList.getMessagelist().isEmpty()){
		        		 final String messageid=((Message) msgList.getMessagelist().get(0)).getMessageid();
		        		 noticeText.setVisibility(View.VISIBLE);
		        		 noticeText.setText(((Message) msgList.getMessagelist().get(0)).getContent());
		        		 noticeText.setOnClickListener(new MessageClickListener(this,messageid));
		        	 }
		         }else{
		        	 // Only a failed reply hides the notice.
		        	 noticeText.setVisibility(View.INVISIBLE);
		        	 HtfNetUtils.dealErrorResult(busResult, getActivity());
		         }
		         break;
		}
	}
}
