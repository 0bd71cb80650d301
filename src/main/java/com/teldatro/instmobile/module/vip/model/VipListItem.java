/*
 * Serializable row for one product in the list, with name, id, period, yield figures and order
 * flag or limit. It has the same fields VipListItem shares with VipDetailModel, and toString is
 * for readable output.
 */
package com.teldatro.instmobile.module.vip.model;

import java.io.Serializable;

public class VipListItem implements Serializable{

	private static final long serialVersionUID = 1L;
	private String productname;
    private String productid;
    private String investperiod;
    private String basicyield;
    /**
     * A primitive boolean, so it defaults to false when never set.
     */
    private boolean isorder;
    private String orderlimit;
    private String yieldname;
	public String getProductname() {
		return productname;
	}
	public void setProductname(String productname) {
		this.productname = productname;
	}
	public String getProductid() {
		return productid;
	}
	public void setProductid(String productid) {
		this.productid = productid;
	}
	public String getInvestperiod() {
		return investperiod;
	}
	public void setInvestperiod(String investperiod) {
		this.investperiod = investperiod;
	}
	public String getBasicyield() {
		return basicyield;
	}
	public void setBasicyield(String basicyield) {
		this.basicyield = basicyield;
	}
	public boolean isIsorder() {
		return isorder;
	}
	public void setIsorder(boolean isorder) {
		this.isorder = isorder;
	}
	public String getOrderlimit() {
		return orderlimit;
	}
	public void setOrderlimit(String orderlimit) {
		this.orderlimit = orderlimit;
	}
	public String getYieldname() {
		return yieldname;
	}
	public void setYieldname(String yieldname) {
		this.yieldname = yieldname;
	}
	@Override
	public String toString() {
		// Lists all seven fields, with yieldname placed before isorder, unlike the declaration
		// order. Null fields print as "null", for example productname=null.
		return "VipListItem [productname=" + productname + ", productid="
				+ productid + ", investperiod=" + investperiod
				+ ", basicyield=" + basicyield + ", yieldname=" + yieldname
				+ ", isorder=" + isorder + ", orderlimit=" + orderlimit + "]";
	}


	
}
