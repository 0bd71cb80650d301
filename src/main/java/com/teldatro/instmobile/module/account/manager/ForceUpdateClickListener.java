/*
 * Handles the buttons of the forced-update prompt that UpdateManager shows. Confirming opens the
 * update URL from the check result with a view intent, and the back key is answered by returning
 * true.
 */
package com.teldatro.instmobile.module.account.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.brilevan.common.utils.view.WidgetUtil;
import com.teldatro.instmobile.module.account.model.CheckUpdateModel;

class ForceUpdateClickListener implements WidgetUtil.PromptDialogOnClickListener{
	final UpdateManager updateManager;
	final CheckUpdateModel model;
	final Activity activity;
	ForceUpdateClickListener(UpdateManager updateManager ,CheckUpdateModel model, Activity activity ){
		this.updateManager = updateManager;
		this.model = model;
		this.activity = activity;
	}
	@Override
	public void onConfirmClick() {
		// With a null update URL, confirm has no effect. Any other string is parsed and handed to
		// whichever app handles ACTION_VIEW for it.
		if(model.getUpdateurl() != null){
			Uri uri = Uri.parse(model.getUpdateurl());  
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
			activity.startActivity(intent);  
		}
		
	}
	@Override
	public boolean onBackClick() {
		// This returns the opposite of UpdateAlertClickListener, which answers back with false.
		return true;
	}
	
}
