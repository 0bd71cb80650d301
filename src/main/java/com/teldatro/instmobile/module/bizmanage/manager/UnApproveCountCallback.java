/*
 * Handles the unapproved-count response: it stores the list size in BmManager and announces the
 * change through EventCenter.
 */
package com.teldatro.instmobile.module.bizmanage.manager;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;
import com.brilevan.component.event.EventCenter;
import com.brilevan.component.event.bean.Event;
import com.brilevan.component.event.bean.SourceBean;
import com.brilevan.component.push.model.PushMsgBean;
import com.teldatro.instmobile.base.net.HtfNetUtils;
import com.teldatro.instmobile.module.bizmanage.model.ReviewListModel;

class UnApproveCountCallback implements BusCallback {
	final BmManager manager;
	
	UnApproveCountCallback(BmManager manager) {
		this.manager = manager;
	}
	@Override
	public void onResult(final BusResult result) {
		if (HtfNetUtils.isSuccessed(result)) {
			ReviewListModel reviewListModel = (ReviewListModel) result.getData();
			// A failed result or a null list leaves the count unchanged and posts no event; a list
			// of 4 items sets the count to 4.
			if (reviewListModel.getReviewlist() != null) {
				manager.setUnApproveCount(reviewListModel.getReviewlist().size());
				PushMsgBean body = new PushMsgBean();
				body.setType("UNAPROVE_COUNT");
				Event event = Event.generate(2, new SourceBean("MsgModel", this), body);
				EventCenter.getInstance().post(event);
			} 
		}
	}
}
