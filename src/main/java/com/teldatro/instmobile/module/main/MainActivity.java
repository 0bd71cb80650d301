/*
 * Hosts the four bottom tabs and their fragments and keeps a static reference to the running
 * instance. initData fills tabItems before initView binds each tab view: text, icon, click
 * listener, and a red-dot tag taken from the tab's resource entry name. initView then selects
 * home. A fragment is created the first time its tab is selected and afterwards only hidden or
 * shown. On each resume the red dots are reloaded from MsgManager's local status, the unapproved
 * count is requested and GPLoginManager runs its check; on pause the background time is saved.
 */
package com.teldatro.instmobile.module.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.brilevan.base.component.activity.BaseActionBarActivity;
import com.brilevan.component.push.model.PushMsgBean;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.account.manager.GPLoginManager;
import com.teldatro.instmobile.module.account.manager.MsgManager;
import com.teldatro.instmobile.module.asset.AssetFragment;
import com.teldatro.instmobile.module.bizmanage.manager.BmManager;
import com.teldatro.instmobile.module.home.HomeFragment;
import com.teldatro.instmobile.module.main.model.MainTabItem;
import com.teldatro.instmobile.module.register.RegisterSuccessedActivity;
import com.teldatro.instmobile.module.register.manager.RegisterManager;
import com.teldatro.instmobile.module.sec.SecFragment;
import com.teldatro.instmobile.module.vip.VipFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面：底部标签切换首页、理财产品、企业资产、安全
 */
public class MainActivity extends BaseActionBarActivity implements View.OnClickListener {

	/**
	 * Set in initData, so it is null until a MainActivity has run initData.
	 */
	private static MainActivity instance = null;

	/**
	 * The order matters: the item at index i gets the fragment createFragment(i) builds.
	 */
	List<MainTabItem> tabItems = new ArrayList<MainTabItem>();

	public static MainActivity getInstance() {
		return instance;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		instance = this;
		tabItems.add(new MainTabItem(R.id.main_menu_home, R.drawable.main_tab_home, "首页", true));
		tabItems.add(new MainTabItem(R.id.main_menu_vip, R.drawable.main_tab_vip, "理财产品", true));
		tabItems.add(new MainTabItem(R.id.main_menu_asset, R.drawable.main_tab_asset, "企业资产", true));
		tabItems.add(new MainTabItem(R.id.main_menu_sec, R.drawable.main_tab_sec, "安全", true));
	}

	@Override
	public void initView() {
		super.initView();
		// The layout must be set before the tab views are looked up; each item id must exist in
		// it.
		setContentView(R.layout.main_activity);
		for (MainTabItem item : tabItems) {
			View tab = findViewById(item.id);
			TextView textView = (TextView) tab.findViewById(R.id.main_tab_text_tv);
			textView.setText(item.text);
			textView.setCompoundDrawablesWithIntrinsicBounds(0, item.drawerId, 0, 0);
			// 红点的菜单id即标签id的资源名
			tab.findViewById(R.id.main_tab_reddot_iv).setTag(getResources().getResourceEntryName(item.id));
			tab.setOnClickListener(this);
		}
		// Home is the tab shown first.
		setCurrentTab(R.id.main_menu_home);
		// 注册成功后选择完善资料时，进入实名认证步骤
		if (getIntent().getBooleanExtra(RegisterSuccessedActivity.IS_GO_PROFIlE, false)) {
			// The operator's profile-integration value chooses which real-name step to open.
			RegisterManager.getInstance().goRNStep(this,
					AccountManager.getInstance().getAccount().getOperatorInfo().getProfileintegrate());
		}
	}

	@Override
	public void onClick(View v) {
		// Each tab's view id is also its tab id.
		setCurrentTab(v.getId());
	}

	/**
	 * 切换到id对应的标签，已创建的页面隐藏/显示，未创建的新建
	 */
	public void setCurrentTab(int id) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		for (int i = 0; i < tabItems.size(); i++) {
			MainTabItem item = tabItems.get(i);
			// Fragments are tagged with their tab id as text, so one restored by the
			// FragmentManager is found instead of added twice.
			Fragment fragment = fm.findFragmentByTag(String.valueOf(item.id));
			if (item.id == id) {
				if (fragment == null) {
					// The type comes from the index i, not from the id.
					ft.add(R.id.main_content_fl, createFragment(i), String.valueOf(item.id));
				} else {
					ft.show(fragment);
				}
			} else if (fragment != null) {
				ft.hide(fragment);
			}
			// The selected state is set on the tab views as well, so only the chosen tab looks
			// active.
			findViewById(item.id).setSelected(item.id == id);
		}
		// commitAllowingStateLoss does not throw after state is saved, but the switch can be lost
		// if the activity is restored later.
		ft.commitAllowingStateLoss();
	}

	private Fragment createFragment(int index) {
		switch (index) {
		// Indexes 1 to 3 follow the order of tabItems; index 0 and any other value give
		// HomeFragment.
		case 1:
			return new VipFragment();
		case 2:
			return new AssetFragment();
		case 3:
			return new SecFragment();
		default:
			return new HomeFragment();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so dots changed on other screens show up again.
		initRedDots();
		BmManager.getInstance().getUnApproveCount(this);
		GPLoginManager.getInstance().checkGpLoginToMain(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		GPLoginManager.getInstance().saveAppGoBackgroundTime(this);
	}

	/**
	 * 标签红点按本地存储的状态显示
	 */
	private void initRedDots() {
		for (MainTabItem item : tabItems) {
			View dot = findViewById(item.id).findViewById(R.id.main_tab_reddot_iv);
			// The tag set in initView, such as "main_menu_home" for R.id.main_menu_home, is the
			// key for the stored status.
			item.isShowReddot = MsgManager.getInstance().getLocalRedStatus(dot.getTag().toString());
			MsgManager.getInstance().showDotView(dot, item.isShowReddot);
		}
	}

	@Override
	public void onPushMsg(Object params) {
		super.onPushMsg(params);
		if (params != null) {
			// params must be a PushMsgBean; its type is compared with each dot's menu id.
			String menuId = ((PushMsgBean) params).getType();
			for (MainTabItem item : tabItems) {
				View dot = findViewById(item.id).findViewById(R.id.main_tab_reddot_iv);
				if (dot.getTag().toString().equals(menuId)) {
					MsgManager.getInstance().showDot(dot, menuId);
				}
			}
			// After the matching dot is shown, every dot is refreshed from the stored status.
			initRedDots();
		}
	}

	/**
	 * 回到主界面：已打开时清除其上的界面
	 */
	public static void startActivity(Activity activity) {
		Intent intent = new Intent(activity, MainActivity.class);
		// SINGLE_TOP together with CLEAR_TOP reuses a running MainActivity instead of creating a
		// new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
	}
}
