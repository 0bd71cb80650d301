/*
 * Shows the institution's combined asset screen, with its data taken from the account held by
 * AccountManager. onCreateView inflates the layout, keeps the views in fields and attaches a
 * listener to each section. refreshState runs on every resume and whenever the fragment is shown
 * again. It rebinds the asset, institution and operator data and restores the red dots. It then
 * either shows the real-name prompt over a blurred background or, on the first verified visit,
 * shows a guide popup. Pull-to-refresh answers arrive in onResult, which commits the new asset
 * info to the account before rebinding, and push messages light the dot whose tag matches their
 * type.
 */
package com.teldatro.instmobile.module.asset;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.storage.SharedPreferencesUtil;
import com.brilevan.common.utils.text.StringUtil;
import com.brilevan.common.view.pulltorefresh.PullToRefreshScrollView;
import com.brilevan.component.push.model.PushMsgBean;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.InstBaseFragment;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.common.model.RoleTypeEnum;
import com.teldatro.instmobile.common.view.blur.util.Blur;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.account.manager.MsgManager;
import com.teldatro.instmobile.module.account.model.AssetInfo;
import com.teldatro.instmobile.module.account.model.InstInfo;
import com.teldatro.instmobile.module.bizmanage.manager.BmManager;
import com.teldatro.instmobile.module.login.model.OperatorInfo;

/**
 * 机构综合资产
 * 
 */
@SuppressLint("NewApi")
public class AssetFragment extends InstBaseFragment implements BusCallback {
	/**
	 * Push message type that makes onPushMsg redraw the pending-approval count dot on the
	 * business-management entry.
	 */
	public static final String TAG_UNAPROVE_COUNT = "UNAPROVE_COUNT";
	View rootLayout;
	/**
	 * The tag strings of these two red-dot views are the keys that MsgManager uses and that push
	 * message types are matched against.
	 */
	View tradeRecordRedDot;
	View profitRedDot;
	View macAssetLayout;
	View vipAssetLayout;
	View fundAssetLayout;
	View zyAssetLayout;
	View tradeRecordQueryLayout;
	View profitQueryLayout;
	View instInfoLayout;
	View bizManageLayout;
	View topLayout;
	/**
	 * Shown only while the operator is not real-name verified; doBlur gives it a blurred snapshot
	 * of the page as its background.
	 */
	View goRealnameLayout;
	TextView totalOwnAssetText;
	TextView instNameText;
	TextView adminNameText;
	TextView adminPhoneText;
	TextView macAssetText;
	TextView vipAssetText;
	TextView bizManageDotText;
	private PullToRefreshScrollView refreshView;
	TextView fundAssetText;
	TextView zyAssetText;

	public AssetFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
	}

	/**
	 * 数据绑定
	 * 
	 * @param assetInfo
	 *            资产数据
	 * @param instInfo
	 *            机构信息
	 * @param opentorInfo
	 *            操作员信息
	 */
	private void updateUi(AssetInfo assetInfo, InstInfo instInfo, OperatorInfo opentorInfo) {
		// 资产-------------------------------
		totalOwnAssetText.setText(assetInfo.getTotalasset());
		// 机构信息-------------------------------
		instNameText.setText(instInfo.getInstname());
		// 操作员信息-------------------------------
		adminNameText.setText(opentorInfo.getRole());
		// The phone number comes from AccountManager's concealed mobile number, not from the
		// operator info that is passed in.
		adminPhoneText.setText(AccountManager.getInstance().getConcealMoibleNo());
		// 账户信息-------------------------------
		macAssetText.setText(assetInfo.getMaaccobalance());
		vipAssetText.setText(assetInfo.getVipasset());
		fundAssetText.setText(assetInfo.getFundasset());
		zyAssetText.setText(assetInfo.getPledgebalance());

		// The admin role code hides the business-management entry, and any other role code shows
		// it.
		if (RoleTypeEnum.ADMIN.getCode().equals(opentorInfo.getRolecode())) {
			bizManageLayout.setVisibility(View.GONE);
		} else {
			bizManageLayout.setVisibility(View.VISIBLE);
		}
		// 数字红点设置
		BmManager.getInstance().showNumDot(bizManageDotText);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The title is set again in onHiddenChanged, because hiding and reshowing the fragment
		// does not recreate this view.
		this.showCustomActionBar("企业资产");

		View vMain = inflater.inflate(R.layout.asset_fragment, container, false);
		refreshView = (PullToRefreshScrollView) vMain.findViewById(R.id.pulltorefresh);
		rootLayout = vMain.findViewById(R.id.asset_rootview_rl);
		macAssetLayout = vMain.findViewById(R.id.asset_mac_asset_ll);
		vipAssetLayout = vMain.findViewById(R.id.asset_vip_asset_ll);
		tradeRecordQueryLayout = vMain.findViewById(R.id.asset_trade_record_query_rl);
		profitQueryLayout = vMain.findViewById(R.id.asset_profit_query_rl);
		totalOwnAssetText = (TextView) vMain.findViewById(R.id.tv_total_own_asset);
		instInfoLayout = vMain.findViewById(R.id.asset_instinfo_rl);
		bizManageLayout = vMain.findViewById(R.id.asset_bizmanage_rl);
		instNameText = (TextView) vMain.findViewById(R.id.tv_asset_instname);
		adminNameText = (TextView) vMain.findViewById(R.id.tv_asset_adminname);
		adminPhoneText = (TextView) vMain.findViewById(R.id.tv_asset_adminphone);
		macAssetText = (TextView) vMain.findViewById(R.id.tv_asset_macasset);
		vipAssetText = (TextView) vMain.findViewById(R.id.tv_asset_vipasset);
		bizManageDotText = (TextView) vMain.findViewById(R.id.tv_asset_biz_manage_dot);
		fundAssetText = (TextView) vMain.findViewById(R.id.tv_asset_fund);
		zyAssetText = (TextView) vMain.findViewById(R.id.tv_asset_zy);
		tradeRecordRedDot = vMain.findViewById(R.id.asset_trade_record_reddot_iv);
		profitRedDot = vMain.findViewById(R.id.asset_profit_query_reddot_iv);
		fundAssetLayout = vMain.findViewById(R.id.asset_fund_asset_ll);
		zyAssetLayout = vMain.findViewById(R.id.asset_zy_asset_ll);
		topLayout = vMain.findViewById(R.id.asset_top_rl);
		goRealnameLayout = vMain.findViewById(R.id.go_realname_ll);

		vMain.findViewById(R.id.go_realname_btn).setOnClickListener(new RnStepClickListener(this));
		// Despite its name, initRedDots only attaches the refresh and click listeners, each built
		// with this fragment.
		this.initRedDots();

		return vMain;
	}

	private void initRedDots() {
		refreshView.setOnRefreshListener(new AssetFragmentRefreshListener(this));
		vipAssetLayout.setOnClickListener(new VipOwnClickListener(this));
		macAssetLayout.setOnClickListener(new MacClickListener(this));
		tradeRecordQueryLayout.setOnClickListener(new TradeQueryClickListener(this));
		profitQueryLayout.setOnClickListener(new MacProfitClickListener(this));
		instInfoLayout.setOnClickListener(new InstInfoClickListener(this));
		bizManageLayout.setOnClickListener(new BizManageClickListener(this));
		fundAssetLayout.setOnClickListener(new FundOwnClickListener(this));
		zyAssetLayout.setOnClickListener(new PledgeAssetClickListener(this));
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Only the change to visible triggers a rebind, so a hidden fragment does no work.
		if (!hidden) {
			this.showCustomActionBar("企业资产");
			refreshState();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshState();
	}

	private void refreshState() {
		AssetInfo assetInfo = AccountManager.getInstance().getAccount().getAssetInfo();
		InstInfo instInfo = AccountManager.getInstance().getAccount().getInstInfo();
		OperatorInfo opentorInfo = AccountManager.getInstance().getAccount().getOperatorInfo();
		// 更新UI信息
		if (assetInfo != null & instInfo != null & opentorInfo != null) {
			this.updateUi(assetInfo, instInfo, opentorInfo);
		}
		if (assetInfo != null && StringUtil.isAllEmpty(assetInfo.getMaaccobalance())) {
		}
		// initDots reads each dot view's tag, so the layout must give both dots a tag.
		initDots();
		boolean isRealName = AccountManager.getInstance().isRealName();
		if (!isRealName) {
			// 未实名时显示实名提醒，并对背景做模糊处理
			this.goRealnameLayout.setVisibility(View.VISIBLE);
			this.doAsyncBlur();
		} else {
			goRealnameLayout.setVisibility(View.GONE);
			// The flag defaults to true when it has never been written, so the guide appears on
			// the first verified visit. It is cleared before the post, so a refreshState that runs
			// again before the popup shows does not queue a second guide.
			boolean isFirstInit = SharedPreferencesUtil.getBoolean(getActivity(), "sp_common_cache_name",
					"KEY_IS_FIRST_SHOW", true);
			if (isFirstInit) {
				SharedPreferencesUtil.putBoolean(getActivity(), "sp_common_cache_name",
						"KEY_IS_FIRST_SHOW", false);
				// Posted, so the popup shows once refreshView is attached and has a window token.
				refreshView.post(new Runnable() {
					@Override
					public void run() {
						showGuidePopupWin();
					}
				});
			}
		}

	}

	/**
	 * 执行异步模糊效果
	 */
	public void doAsyncBlur() {
		// Hands the blur work to BlurTask, which is built with this fragment.
		new BlurTask(this).execute();
	}

	/**
	 * 初始化机构端首页各个红点
	 */
	private void initDots() {
		// The same tag string is both the MsgManager key and the value that onPushMsg compares
		// push types against.
		MsgManager.getInstance().initDot(profitRedDot, profitRedDot.getTag().toString());
		MsgManager.getInstance().initDot(tradeRecordRedDot, tradeRecordRedDot.getTag().toString());
	}

	@Override
	public void onResult(BusResult result) {
		// Every result, whatever its what code, passes through the shared error handling first.
		HtfNetUtils.dealErrorResult(result, getActivity());
		switch (result.what) {
			// Only what 3, the pull-to-refresh asset request, is handled here; a result of 1 means
			// success.
			case 3 :
				// 下拉刷新资产数据成功
				if (1 == result.getResult()) {
					AssetInfo assetInfo = (AssetInfo) result.getData();
					AccountManager.getInstance().getAccount().setAssetInfo(assetInfo);
					AccountManager.getInstance().getAccount().commitAssetInfo();
					// The asset info is read back from the account after the commit, so the screen
					// shows what the account now holds.
					assetInfo = AccountManager.getInstance().getAccount().getAssetInfo();
					InstInfo instInfo = AccountManager.getInstance().getAccount().getInstInfo();
					OperatorInfo opentorInfo = AccountManager.getInstance().getAccount().getOperatorInfo();
					// 更新UI信息
					if (assetInfo != null & instInfo != null & opentorInfo != null) {
						this.updateUi(assetInfo, instInfo, opentorInfo);
					}
				}
				// The refresh is ended whether or not the request succeeded, so the pull spinner
				// always stops.
				refreshView.onRefreshComplete();
				break;
		}
	}

	@Override
	public void onPushMsg(Object pushMsgBean) {
		super.onPushMsg(pushMsgBean);
		if (pushMsgBean != null) {
			// The object is assumed to be a PushMsgBean. The three checks are independent, so one
			// type can light more than one dot.
			String pushType = ((PushMsgBean) pushMsgBean).getType();
			if (pushType.equals(profitRedDot.getTag().toString())) {
				MsgManager.getInstance().showDot(profitRedDot, profitRedDot.getTag().toString());
			}
			if (pushType.equals(tradeRecordRedDot.getTag().toString())) {
				MsgManager.getInstance().showDot(tradeRecordRedDot, tradeRecordRedDot.getTag().toString());
			}
			if (AssetFragment.TAG_UNAPROVE_COUNT.equals(pushType)) {
				BmManager.getInstance().showNumDot(bizManageDotText);
			}
		}
	}

	/***
	 * 把view转换成bitmap
	 * 
	 * @param v
	 * @return
	 */
	public static Bitmap convertViewToBitmap(View v) {
		// Both measure specs are UNSPECIFIED, so the view takes its own desired size and is laid
		// out at the origin before its drawing cache is built.
		v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
				.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		v.buildDrawingCache();
		// Returns the view's drawing cache itself. loadBitmapFromView instead copies the cache
		// with createBitmap and then turns caching off.
		Bitmap bitmap = v.getDrawingCache();
		return bitmap;
	}

	public static Bitmap loadBitmapFromView(View v) {
		v.setDrawingCacheEnabled(true);
		v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
				.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		v.buildDrawingCache(true);
		Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
		v.setDrawingCacheEnabled(false);
		return b;
	}

	public void doBlur() {
		// Snapshots refreshView through a low-quality drawing cache and blurs it with Blur.apply.
		// The result is drawn at alpha 80 of 255 with a gray DST_ATOP filter and becomes the
		// real-name prompt's background.
		refreshView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
		refreshView.setDrawingCacheEnabled(true);
		refreshView.buildDrawingCache();
		Bitmap view = refreshView.getDrawingCache();
		Bitmap catchedBmp = Blur.apply(getActivity(), view);
		BitmapDrawable bmpDrawable = new BitmapDrawable(this.getResources(), catchedBmp);
		bmpDrawable.setAlpha(80);
		bmpDrawable.setColorFilter(Color.GRAY, PorterDuff.Mode.DST_ATOP);
		this.goRealnameLayout.setBackground(bmpDrawable);
		goRealnameLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示首次使用引导浮层
	 */
	@SuppressWarnings("deprecation")
	public void showGuidePopupWin() {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// The guide is inflated without a parent and fills the screen; a click anywhere on it
		// dismisses the popup through PopupDismissListener.
		View vMain = inflater.inflate(R.layout.asset_guide_help, null);
		final PopupWindow guidePopup = new PopupWindow(vMain, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		vMain.setOnClickListener(new PopupDismissListener(this, guidePopup));
		// Anchoring on refreshView needs its window token, which is why refreshState posts this
		// call rather than making it directly.
		guidePopup.showAtLocation(refreshView, Gravity.CENTER, 0, 0);
	}
}
