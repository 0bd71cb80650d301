/*
 * Splash screen that, once the base class has initialised the app, asks the account manager for an
 * update check and waits for its answer before moving on. doInit posts the check to the main
 * thread with this activity as the callback. onResult stores the returned red-dot configuration,
 * may load an advert image, and either opens an update dialog or marks the check as done.
 * updateChecked is the shared state: checkComplete hands it to the base class together with the
 * 2000 ms minimum from getSplashMinTime. startNextActivity then opens TransferActivity unless the
 * activity is already finishing.
 */
package com.teldatro.instmobile.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.text.StringUtil;
import com.brilevan.common.utils.view.ToastUtils;
import com.brilevan.common.utils.view.WidgetUtil;
import com.brilevan.module.flow.BaseSplashActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.account.manager.MsgManager;
import com.teldatro.instmobile.module.account.model.CheckUpdateModel;

/**
 * 闪屏界面：初始化应用并检查升级，完成后进入中转界面
 */
public class SplashActivity extends BaseSplashActivity implements BusCallback {

	/** 闪屏最短显示时间 */
	private static final long SPLASH_MIN_TIME = 2000;

	/** 默认图片 */
	View completeImage;
	/** 广告图片 */
	ImageView adImage;
	View footerView;

	/** 升级检查结束（无需升级、检查失败或用户已处理升级对话框），由校验线程读取 */
	volatile boolean updateChecked = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature has to be requested before any content is set, such as by
		// setContentView in initView, so this comes ahead of super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		setContentView(R.layout.splash_activity);
		completeImage = findViewById(R.id.splash_default_iv);
		adImage = (ImageView) findViewById(R.id.splash_ad_iv);
		footerView = findViewById(R.id.splash_footer_ll);
	}

	/**
	 * 应用初始化完成后，在主线程检查升级；已检查过则不再重复
	 */
	@Override
	protected void doInit() {
		super.doInit();
		if (!updateChecked) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The stored red-dot hash goes out with the check, and onResult replaces the
					// stored configuration with the one in the reply.
					String hashvalue = MsgManager.getInstance().getMyRedDot().getHashvalue();
					AccountManager.getInstance().checkUpdate(hashvalue, SplashActivity.this);
				}
			});
		}
	}

	@Override
	public void onResult(BusResult result) {
		if (1 == result.getResult()) {
			CheckUpdateModel model = (CheckUpdateModel) result.getData();
			MsgManager.getInstance().setRedDot(model.getConfiguration());
			if (!StringUtil.isAllEmpty(model.getAdvimageurl())) {
				// Blank or whitespace-only URLs are skipped, because isAllEmpty counts whitespace
				// as empty.
				ImageLoader.getInstance().displayImage(model.getAdvimageurl(), adImage, new SplashImageLoadingListener(this));
			}
			if (model.isHasupate()) {
				showUpdateDialog(model);
				// Returning here leaves updateChecked false, so checkComplete keeps reporting the
				// splash as unfinished while the dialog is up.
				return;
			}
		} else {
			// 检查失败不阻止启动
			ToastUtils.show(this, result.formatErrDescrip());
		}
		// Reached both when no update is offered and when the check failed, so neither case holds
		// the splash back.
		updateChecked = true;
	}

	/**
	 * 强制升级：任何操作都退出应用；普通升级：处理后继续启动
	 */
	private void showUpdateDialog(CheckUpdateModel model) {
		if (model.isIsforceupdate()) {
			WidgetUtil.showAlertDialog(this, new SplashDismissListener(this, true), true, "强制升级", model.getRemark(),
					new SplashUpdateDialogListener(this, model.getUpdateurl(), true));
		} else {
			WidgetUtil.showAlertDialog(this, new SplashDismissListener(this, false), false, "普通升级", "检查到新版本,是否升级  ?",
					new SplashUpdateDialogListener(this, model.getUpdateurl(), false));
		}
	}

	@Override
	protected boolean checkComplete() {
		return updateChecked;
	}

	@Override
	protected long getSplashMinTime() {
		return SPLASH_MIN_TIME;
	}

	/**
	 * 强制升级退出应用后闪屏已在结束，不再进入下一界面
	 */
	@Override
	protected void startNextActivity() {
		if (isFinishing()) {
			return;
		}
		Intent intent = new Intent(this, TransferActivity.class);
		startActivity(intent);
		// Finishing takes the splash off the back stack once the next screen is started.
		finish();
	}
}
