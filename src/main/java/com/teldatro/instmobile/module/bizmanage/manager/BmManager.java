/*
 * Sends the business review requests and keeps the unapproved-item count. Each request method
 * fills one request object from its arguments, wraps the caller's BusCallback in an HtfReqListener
 * and passes both to the inherited post with one message code. The count request goes through
 * UnApproveCountCallback, which stores the returned list size here; showNumDot later reads it. The
 * check methods decide from the role code which actions apply, and checkCancel also uses the
 * item's business kind.
 */
package com.teldatro.instmobile.module.bizmanage.manager;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brilevan.base.module.BusCallback;
import com.teldatro.instmobile.base.manager.HtfManager;
import com.teldatro.instmobile.base.net.HtfReqListener;
import com.teldatro.instmobile.common.model.InstBizTypeEnum;
import com.teldatro.instmobile.common.model.RoleTypeEnum;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.bizmanage.model.BizConsts;
import com.teldatro.instmobile.module.bizmanage.model.ReviewItem;
import com.teldatro.instmobile.module.bizmanage.req.BmListReq;
import com.teldatro.instmobile.module.bizmanage.req.ReviewApproveReq;
import com.teldatro.instmobile.module.bizmanage.req.ReviewCancelReq;
import com.teldatro.instmobile.module.bizmanage.req.ReviewRejectReq;
import com.teldatro.instmobile.module.register.manager.RegisterManager;

public class BmManager extends HtfManager{
	/**
	 * Read outside the lock in getInstance; volatile makes sure such a read sees a fully built
	 * instance.
	 */
	public static volatile BmManager bmManager = null;
	/**
	 * Count last stored by UnApproveCountCallback; it stays 0 until a successful response with a
	 * non-null list arrives.
	 */
	int unApproveCount;

	public static BmManager getInstance() {
		// The lock is taken only while no instance exists, and the inner check stops a second
		// thread that also saw null from replacing the first instance.
		if (bmManager == null) {
			synchronized (RegisterManager.class) {
				if (bmManager == null) {
					bmManager = new BmManager();
				}
			}
		}
		return bmManager;
	}

	@Override
	public void init(Context context) {

	}

	@Override
	public void destory() {
		
	}
	/** 获取业务列表*/
	public void getReviewList(String instituteid, String opserialid, String status, String pagesize, 
			String pageno, BusCallback callback) {
		BmListReq bmLisReq = new BmListReq(new HtfReqListener(callback,33),33);
		bmLisReq.setInstituteid(instituteid);
		bmLisReq.setOpserialid(opserialid);
		bmLisReq.setStatus(status);
		bmLisReq.setPagesize(pagesize);
		bmLisReq.setPageno(pageno);
		// The fields set above become the JSON body in BmListReq.buildParams, which leaves out any
		// that are still null.
		post(33, callback, bmLisReq);
	}
	/** 业务复核通过 */
	public void approveReview(String serialno, String instituteid, String opserialid, BusCallback callback) {
		ReviewApproveReq req = new ReviewApproveReq(new HtfReqListener(callback,35),35);
		req.setInstituteid(instituteid);
		req.setOpserialid(opserialid);
		req.setSerialno(serialno);
		post(35, callback, req);
	}
	/** 业务复核拒绝 */
	public void rejectReview(String serialno, String instituteid, String opserialid, BusCallback callback) {
		ReviewRejectReq req = new ReviewRejectReq(new HtfReqListener(callback,36),36);
		req.setInstituteid(instituteid);
		req.setOpserialid(opserialid);
		req.setSerialno(serialno);
		post(36, callback, req);
	}
	/** 复核撤销*/
	public void cancelReview(String serialno, String instituteid, String opserialid, String fundId,String ApKind, String from, BusCallback callback) {
		ReviewCancelReq req = new ReviewCancelReq(new HtfReqListener(callback,45),45);
		req.setInstituteid(instituteid);
		req.setOpserialid(opserialid);
		req.setSerialno(serialno);
		req.setFrom(from);
		req.setFundid(fundId);
		req.setApkind(ApKind);
		post(45, callback, req);
	}
	public void getUnApprovoeBizCount(String instituteid, String opserialid, BusCallback callback) {
		// Uses the list request class with code 37 instead of 33 and a fixed status of N; the
		// count is the size of the list that comes back.
		BmListReq bmLisReq = new BmListReq(new HtfReqListener(callback,37),37);
		bmLisReq.setInstituteid(instituteid);
		bmLisReq.setOpserialid(opserialid);
		bmLisReq.setStatus(BizConsts.BIZ_STATUS_N);
		// Empty strings instead of null keep both page keys present in the JSON body.
		bmLisReq.setPagesize("");
		bmLisReq.setPageno("");
		post(37, callback, bmLisReq);
	}
	public void getUnApproveCount(Activity activity) {
		BusCallback callback = new UnApproveCountCallback(this);
		getUnApprovoeBizCount(AccountManager.getInstance()
				.getAccount().getOperatorInfo().getInstituteid(), AccountManager.getInstance()
				.getAccount().getOperatorInfo().getSerialid(), callback);
		
	}
	
	/**未复核业务提示小红点
	 * @param dotText */
	public void showNumDot(TextView dotText) {
		// Uses the stored count: 3 sets the text "3" and shows the view; 0 or less hides it with
		// GONE, which also frees its layout space.
		if (BmManager.getInstance().getUnApproveCount() > 0) {
			dotText.setText(BmManager.getInstance().getUnApproveCount()+"");
			dotText.setVisibility(View.VISIBLE);
		}else {
			dotText.setVisibility(View.GONE);
		}
	}
	
	/** 是否可以撤销*/
	public boolean checkClosed(ReviewItem reviewItem, String currRole) {
		// Only the FUHE and SUPERUSER role codes give true; JINGBAN, any other code and a null
		// role end as false.
		boolean flg = false;
		if (RoleTypeEnum.JINGBAN.getCode().equals(currRole)) {
			flg = false;
		} else if(RoleTypeEnum.FUHE.getCode().equals(currRole)){
			flg = true;
		} else if(RoleTypeEnum.SUPERUSER.getCode().equals(currRole)) {
			flg = true;
		}
		
		return flg;
	}
	/** 是否可以复核*/
	public boolean checkApprove(ReviewItem reviewItem, String currRole) {
		boolean flg = false;
		if (RoleTypeEnum.JINGBAN.getCode().equals(currRole)) {
			flg = false;
		} else if(RoleTypeEnum.FUHE.getCode().equals(currRole)){
			flg = true;
		} else if(RoleTypeEnum.SUPERUSER.getCode().equals(currRole)) {
			flg = true;
		}
		return flg;
	}
	/** 是否可以撤销*/
	public boolean checkCancel(ReviewItem reviewItem,String currRole) {
		boolean flg = false;
		// The kind test runs first, so a quick-redeem, pledge or pledge-repay item gives false
		// even for SUPERUSER. reviewItem must not be null, and a null apkind matches no kind and
		// falls through to the role checks.
		if (InstBizTypeEnum.QUICKREDEEM.getBizType().equals(reviewItem.getApkind())
				|| InstBizTypeEnum.PLEDGE.getBizType().equals(reviewItem.getApkind())
				|| InstBizTypeEnum.PLEDGEREPAY.getBizType().equals(reviewItem.getApkind())) {
			/** 快速赎回和质押，不允许撤销*/
			flg = false;
		} else if (RoleTypeEnum.JINGBAN.getCode().equals(currRole)) {
			flg = false;
		} else if(RoleTypeEnum.FUHE.getCode().equals(currRole)){
			flg = true;
		} else if(RoleTypeEnum.SUPERUSER.getCode().equals(currRole)) {
			flg = true;
		}
		return flg;
	}
	public int getUnApproveCount() {
		return unApproveCount;
	}
	public void setUnApproveCount(int unApproveCount) {
		this.unApproveCount = unApproveCount;
	}
}
