/*
 * Turns the result of an update check into feedback for the user. A result code other than 1 shows
 * the error text as a toast, a model with no update flagged shows a latest-version toast, and
 * otherwise UpdateManager shows its update dialog.
 */
package com.teldatro.instmobile.module.account.manager;

import android.app.Activity;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.common.utils.view.ToastUtils;
import com.teldatro.instmobile.module.account.model.CheckUpdateModel;

class UpdateCheckCallback implements BusCallback{
	final UpdateManager updateManager;
	final Activity activity;
	UpdateCheckCallback(UpdateManager updateManager,Activity activity){
		this.updateManager = updateManager;
		this.activity = activity;
	}

	@Override
	public void onResult(BusResult result) {
		if(1 != result.getResult()){
			ToastUtils.show(activity, result.formatErrDescrip());
			return;
		}
		
		// On success, the data must be a CheckUpdateModel. Any other type fails this cast, and
		// null fails on the next line.
		CheckUpdateModel checkUpdateModel = (CheckUpdateModel) result.getData();
		if(!checkUpdateModel.isHasupate()) {
			ToastUtils.show(activity, "当前使用版本为最新版本，无需升级");
			return;
		}
		
		updateManager.showUpdateDialog(activity, checkUpdateModel);
	}
}
