/*
 * Handles the buttons of the optional-update alert. Confirm opens the update URL through a view
 * intent when one is present, cancel does nothing, and back returns false.
 */
package com.teldatro.instmobile.module.account.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.brilevan.common.utils.view.WidgetUtil;
import com.teldatro.instmobile.module.account.model.CheckUpdateModel;

class UpdateAlertClickListener implements WidgetUtil.AlertDialogOnClickListener {
	final UpdateManager updateManager;
	final CheckUpdateModel model;
	final Activity activity;
	UpdateAlertClickListener(UpdateManager updateManager,CheckUpdateModel model, Activity activity ){
		this.updateManager = updateManager;
		this.model = model;
		this.activity = activity;				
	}
	@Override
	public void onConfirmClick() {
		// Only a null URL is filtered out. Any other string is parsed and handed to startActivity,
		// the same as in the forced-update listener.
		if(model.getUpdateurl() != null){
			Uri uri = Uri.parse(model.getUpdateurl());  
			Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
			activity.startActivity(intent);
		}
	}
	@Override
	public void onCancelClick() {
		
	}
	@Override
	public boolean onBackClick() {
		return false;
	}
}
