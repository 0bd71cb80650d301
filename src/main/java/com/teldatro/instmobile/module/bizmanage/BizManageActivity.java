/*
 * Shows the business items the logged-in operator can review, and lets the operator approve, close
 * or cancel them. initData checks the login and the operator match, then loadReviewList asks
 * BmManager for the list; every reply, whether a list or an action, arrives in onResult with a
 * result code. Row buttons go through a confirm dialog and the trade password screen, which hands
 * the row position back to onActivityResult to send the chosen action. After an action succeeds,
 * the list reloads from page 1 and the pending count is requested again.
 */
package com.teldatro.instmobile.module.bizmanage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.text.StringUtil;
import com.brilevan.common.utils.view.AnimationUtil;
import com.brilevan.common.utils.view.ToastUtils;
import com.brilevan.common.utils.view.WidgetUtil;
import com.brilevan.common.view.pulltorefresh.PullToRefreshListView;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.BaseBackActionBarActivity;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.common.utils.ViewUtil;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.bizmanage.manager.BmManager;
import com.teldatro.instmobile.module.bizmanage.model.ReviewItem;
import com.teldatro.instmobile.module.bizmanage.model.ReviewListModel;
import com.teldatro.instmobile.module.login.LoginActivity;
import com.teldatro.instmobile.module.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class BizManageActivity extends BaseBackActionBarActivity implements BusCallback {

	/**
	 * Request codes given to the trade password screen; onActivityResult switches on them,
	 * together with BIZ_CANCEL_REQ below, to pick approve, close or cancel.
	 */
	public static final int BIZ_APPROVE_REQ = 1000;
	public static final int BIZ_CLOSE_REQ = 1001;
	private BizManageAdapter adapter;
	/**
	 * Sent as the page size on every list request, together with pageNo.
	 */
	private int pageSize = 10000;
	/**
	 * The adapter is given this same list, so changes here show after notifyDataSetChanged.
	 */
	private List<ReviewItem> reviewItems = new ArrayList<>();
	/**
	 * When set, a failed or empty reply moves pageNo back by one and a non-empty reply appends
	 * rows instead of replacing them.
	 */
	private boolean loadingMore = false;
	
	PullToRefreshListView listView;

	/**
	 * Page number starting at 1 and sent with each list request; a refresh and each successful
	 * action reset it to 1.
	 */
	int pageNo = 1;
    public static final int BIZ_CANCEL_REQ = 1002;

    /**
     * Replaces the action bar content with a custom view holding the back button and title; the
     * home and up options are turned off so only the custom view shows.
     */
    private void setupTitleBar(String title) {
		ActionBar actionBar = this.getAAFActionBar();
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		LayoutInflater inflater = LayoutInflater.from(this);
		// A throwaway parent lets layout params resolve without attaching the view.
		View custom_actionbar = inflater.inflate(R.layout.common_back_actionbar, new LinearLayout(this), false);

		View backView = custom_actionbar.findViewById(R.id.btn_back_ib);
		TextView titleTv = (TextView)custom_actionbar.findViewById(R.id.title);
		titleTv.setText(title);

		backView.setOnClickListener(new BackClickListener(this));

		actionBar.setCustomView(custom_actionbar);
		actionBar.setDisplayShowCustomEnabled(true);

		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
	}
	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.biz_manage_activity);
		setupTitleBar("业务管理");

		listView = (PullToRefreshListView)findViewById(R.id.lv_biz_manage);

		listView.setOnRefreshListener(new RefreshListener(this));

		adapter = new BizManageAdapter(this, reviewItems);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// Without a login, the login screen opens and no list is loaded.
		if(!AccountManager.getInstance().isLogin()) {
			LoginActivity.startActivity(this);
			return;
		}
		// On an operator mismatch the user sees a toast and the list is not loaded.
		if(!checkSerialPermission()) {
			return;
		}
		// The loading dialog is hidden in onResult when the reply arrives.
		loadingDialog = WidgetUtil.showLoading(this);
		loadReviewList();
	}

	/**
	 * 核查指令角色是否与当前角色相同
	 */
	private boolean checkSerialPermission() {
		// Compares the operator serial carried in the intent's MsgOpSerailId extra with the
		// logged-in operator's serial. The check passes when StringUtil.isAllEmpty reports either
		// one as empty, or when they are equal; for example "A1" against "A1" passes, while "A1"
		// against "B2" shows a toast and fails.
		boolean result = true;
		String msgOpserialId = getIntent().getStringExtra("MsgOpSerailId");
		String serialId = AccountManager.getInstance().getAccount().getOperatorInfo().getSerialid();
		if(!StringUtil.isAllEmpty(serialId) && !StringUtil.isAllEmpty(msgOpserialId) && !serialId.equals(msgOpserialId)) {
			String message = "当前用户没有权限处理该笔业务，请切换用户登录操作！";
			ToastUtils.show(2000, BizManageActivity.this, message);
			result = false;
		}
		return result;
	}

	/**
	 * Requests the current page for the operator's institute and serial; this activity is the
	 * callback, so the reply lands in onResult.
	 */
	final void loadReviewList() {
		String instiId = AccountManager.getInstance().getAccount().getOperatorInfo().getInstituteid();
		String serialId = AccountManager.getInstance().getAccount().getOperatorInfo().getSerialid();
		BmManager.getInstance().getReviewList(instiId, serialId, "N", String.valueOf(pageSize),
				String.valueOf(pageNo) , BizManageActivity.this);
	}
	
	public static void startActivity(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, BizManageActivity.class);
		// NEW_TASK lets this variant start the screen from a context that is not an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@SuppressLint("NewApi")
	public static void startActivity(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, BizManageActivity.class);
		activity.startActivity(intent);
		AnimationUtil.applyAnimation(activity, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK return sends an action; any other result code does nothing.
		if(Activity.RESULT_OK == resultCode) {
			// The row position goes out through the password screen and is read back here to pick
			// the item from reviewItems.
			int position = data.getIntExtra("POSITION", -1);
			// Shown before the action call and hidden again in onResult.
			loadingDialog = WidgetUtil.showLoading(this);
			String instiId = AccountManager.getInstance().getAccount().getOperatorInfo().getInstituteid();
			String serialId = AccountManager.getInstance().getAccount().getOperatorInfo().getSerialid();
			switch(requestCode) {
				case BIZ_APPROVE_REQ :
					BmManager.getInstance().approveReview(reviewItems.get(position).getSerialno(), instiId, serialId, BizManageActivity.this);
					break;
				case BIZ_CLOSE_REQ :
					BmManager.getInstance().rejectReview(reviewItems.get(position).getSerialno(), instiId, serialId, BizManageActivity.this);
					break;
                case BIZ_CANCEL_REQ :
                    BmManager.getInstance().cancelReview(reviewItems.get(position).getSerialno(), instiId, serialId,
							reviewItems.get(position).getFundid(),reviewItems.get(position).getFundid(),
							reviewItems.get(position).getFrom(),
							BizManageActivity.this);
                    break;
					
			}
		}	
	}
	
	/**
	 * Runs for every BmManager reply. Errors pass through the shared handler first. On success,
	 * code 33 applies the list, while 35, 45 and 36, which show the review, cancel and close
	 * success toasts, reload page 1 and refresh the pending count.
	 */
	@Override
	public void onResult(BusResult result) {
		WidgetUtil.hideProgressDlg(loadingDialog);
		HtfNetUtils.dealErrorResult(result, this);// 通用的错误信息处理
		if(HtfNetUtils.isSuccessed(result)) {
			switch(result.what) {
				case 33 :
					handleReviewResult(result);
					break;
				case 35 :
					pageNo = 1;
					loadReviewList();
					ToastUtils.show(this , "复核成功!");
					BmManager.getInstance().getUnApproveCount(this);
					break;
				case 45 :
					ToastUtils.show(this , "撤单成功!");
					BmManager.getInstance().getUnApproveCount(this);
					pageNo = 1;
					loadReviewList();
					break ;
				case 36 :
					pageNo = 1;
					ToastUtils.show(this , "关闭成功!");
					loadReviewList();
					BmManager.getInstance().getUnApproveCount(this);
					break ;
			}
		} else if(loadingMore){
			pageNo--;
			loadingMore = false;
		}
	}

	/**
	 * Applies a list reply. An empty list on page 1 clears the rows and shows the empty view. A
	 * non-empty list replaces the rows, or is appended when loading more, in which case pageNo
	 * moves forward.
	 */
	private void handleReviewResult(BusResult result) {

		ReviewListModel model = (ReviewListModel)result.getData();
		if(model.getReviewlist() == null || model.getReviewlist().isEmpty()){
			// An empty reply past page 1 leaves the current rows in place.
			if(pageNo == 1){
				this.reviewItems.clear();
				adapter.notifyDataSetChanged();
				listView.setEmptyView(ViewUtil.createEmptyView(this));
			}
			if(loadingMore){
				pageNo--;
				loadingMore = false;
			}
		} else {
			if(loadingMore){
				pageNo++;
				loadingMore = false;
				this.reviewItems.addAll(model.getReviewlist());
			} else {
				this.reviewItems.clear();
				this.reviewItems.addAll(model.getReviewlist());
			}
			adapter.notifyDataSetChanged();
		}
		// Reached on both branches, so the pull-to-refresh indicator stops after any list reply.
		listView.onRefreshComplete();
	}

	/**
	 * If the main screen instance is destroyed, it is started before this activity finishes, the
	 * same as BackClickListener.
	 */
	@Override
	@TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void onBackPressed() {
		if(MainActivity.getInstance().isDestroyed()) {
			MainActivity.startActivity(this);
			finish();
			return;
		}
		
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
