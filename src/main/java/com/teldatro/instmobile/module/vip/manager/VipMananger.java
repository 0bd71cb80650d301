/*
 * Singleton that sends the module's network requests: product list, product detail, placing an
 * order, fund list, NAV series and fund detail. Each method builds a request object, wraps the
 * caller's BusCallback in an HtfReqListener tagged with an integer code, sets the parameters, and
 * passes the same code, callback and request to the inherited post. The detail and order calls
 * both use code 5. The instance also holds a selectFund flag that any caller of the singleton can
 * read or change. destory drops the instance, so the next getInstance builds a new one.
 */
package com.teldatro.instmobile.module.vip.manager;

import android.content.Context;

import com.brilevan.base.module.BusCallback;
import com.teldatro.instmobile.base.manager.HtfManager;
import com.teldatro.instmobile.base.net.HtfReqListener;
import com.teldatro.instmobile.module.vip.req.FundDetailReq;
import com.teldatro.instmobile.module.vip.req.FundListReq;
import com.teldatro.instmobile.module.vip.req.NavReq;
import com.teldatro.instmobile.module.vip.req.OrderReq;
import com.teldatro.instmobile.module.vip.req.VipDetailReq;
import com.teldatro.instmobile.module.vip.req.VipListReq;

public class VipMananger extends HtfManager{
	/**
	 * Volatile is required for the double-checked locking in getInstance, so that another thread
	 * never sees a partly built instance through this field.
	 */
	public static volatile VipMananger vipMananger = null;
	/**
	 * Starts false on every new instance, so the value is lost once destory clears the singleton.
	 */
	private boolean selectFund=false;

	public static VipMananger getInstance() {
		// The first check skips locking once the instance exists. The second check, made under the
		// class lock, stops two threads that both saw null from each creating an instance.
		if (vipMananger == null) {
			synchronized (VipMananger.class) {
				if (vipMananger == null) {
					vipMananger = new VipMananger();
				}
			}
		}
		return vipMananger;
	}
	public void getVipList(BusCallback callback) {
		// The listener's code and the code given to post must be the same value.
		VipListReq req = new VipListReq(new HtfReqListener(callback, 4),
				4);
		post(4, callback, req);
	}
	public void getVipDetail(String productId,BusCallback callback) {
		VipDetailReq req = new VipDetailReq(new HtfReqListener(callback, 5),
				5);
		req.setProductId(productId);
		post(5, callback, req);
	}
	public void order(String productId,String amt,BusCallback callback) {
		// Uses code 5, the same code getVipDetail uses.
		OrderReq req = new OrderReq(new HtfReqListener(callback, 5),
				5);
		req.setProductId(productId);
		req.setAmt(amt);
		post(5, callback, req);
	}
	public void getFundList(String fundtype,BusCallback callback) {
		FundListReq req = new FundListReq(new HtfReqListener(callback, 32),
				32);
		req.setFundtype(fundtype);
		post(32, callback, req);
	}
	public void getNav(String fundid,String count,BusCallback callback) {
		NavReq req = new NavReq(new HtfReqListener(callback, 48),
				48);
		// count and fundid are passed through unchanged as strings. No check is made here for null
		// or non-numeric values.
		req.setCount(count);
		req.setFundid(fundid);
		post(48, callback, req);
	}
	public void getFundDetail(String fundid,BusCallback callback) {
		FundDetailReq req = new FundDetailReq(new HtfReqListener(callback, 49),
				49);
		req.setFundid(fundid);
		post(49, callback, req);
	}
	@Override
	public void init(Context context) {
		
	}
	@Override
	public void destory() {
		 // Only the static reference is cleared. Anyone still holding the old instance keeps it,
		 // while getInstance will return a fresh one with selectFund back at false.
		 vipMananger=null;
		
	}
	public boolean isSelectFund() {
		return selectFund;
	}
	public void setSelectFund(boolean selectFund) {
		this.selectFund = selectFund;
	}

}
