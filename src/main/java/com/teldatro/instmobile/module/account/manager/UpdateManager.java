/*
 * Starts an update check and presents its outcome. checkUpdate shows a toast and sends the current
 * red-dot hash through AccountManager with an UpdateCheckCallback. That callback calls
 * showUpdateDialog, which picks a forced prompt or an optional alert, each with its own click
 * listener.
 */
package com.teldatro.instmobile.module.account.manager;

import android.app.Activity;

import com.brilevan.common.utils.view.ToastUtils;
import com.brilevan.common.utils.view.WidgetUtil;
import com.teldatro.instmobile.module.account.model.CheckUpdateModel;

public class UpdateManager {
	private static volatile UpdateManager instance = null;
	
	public UpdateManager() {

	}
	public static UpdateManager getInstance() {
		if (instance == null) {
			synchronized (UpdateManager.class) {
				if (instance == null) {
					instance = new UpdateManager();
				}
			}
		}
		return instance;
	}
	
	public void checkUpdate(Activity activity) {
		ToastUtils.show(activity, "正在检测升级");
		// MsgManager.init must have run first; otherwise getMyRedDot returns null and this line
		// throws.
		String hashvalue = MsgManager.getInstance().getMyRedDot().getHashvalue();
		AccountManager.getInstance().checkUpdate(hashvalue,new UpdateCheckCallback(this, activity));
	}
	
	
	
    final void showUpdateDialog(final Activity activity,final CheckUpdateModel model) {
    	// Forced updates show the remark from the model in the prompt. Optional ones show fixed
    	// text, and their remark is not used.
    	if(model.isIsforceupdate()) {
			//强制升级
			WidgetUtil.showPromptDialog(activity, "强制升级",model.getRemark(),new ForceUpdateClickListener(this, model, activity));
		} else {
			WidgetUtil.showAlertDialog(activity, true,"普通升级","检查到新版本,是否升级  ?", new UpdateAlertClickListener(this, model, activity));
		}
    }
    
    
}
