/*
 * Serializable detail record for one product. It has every field VipListItem has, plus trustee,
 * investment manager, entry and exit terms, purpose, scope and a nested InstFeeRate. Apart from
 * isorder, every value is a string or an object, so nothing is parsed or checked. The getters and
 * setters only read and write the fields.
 */
package com.teldatro.instmobile.module.vip.model;

import java.io.Serializable;

public class VipDetailModel implements Serializable{

	private static final long serialVersionUID = 1L;
	private String productname;
	private String productid;
    private String investperiod;
    private String basicyield;
    private String yieldname;
    /**
     * A primitive boolean, so it reads false when never set, which cannot be told apart from an
     * explicit false. Its getter is named isIsorder.
     */
    private boolean isorder;
    private String orderlimit;
    private String trustee;
    private String investmanager;
    private String inandexit;
    /**
     * Null until set, so callers must check it before reading any rate.
     */
    private InstFeeRate tradefee;
    private String investpurpose;
    private String investscope;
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
	public String getYieldname() {
		return yieldname;
	}
	public void setYieldname(String yieldname) {
		this.yieldname = yieldname;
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
	public String getTrustee() {
		return trustee;
	}
	public void setTrustee(String trustee) {
		this.trustee = trustee;
	}
	public String getInvestmanager() {
		return investmanager;
	}
	public void setInvestmanager(String investmanager) {
		this.investmanager = investmanager;
	}
	public String getInandexit() {
		return inandexit;
	}
	public void setInandexit(String inandexit) {
		this.inandexit = inandexit;
	}
	public InstFeeRate getTradefee() {
		return tradefee;
	}
	public void setTradefee(InstFeeRate tradefee) {
		this.tradefee = tradefee;
	}
	public String getInvestpurpose() {
		return investpurpose;
	}
	public void setInvestpurpose(String investpurpose) {
		this.investpurpose = investpurpose;
	}
	public String getInvestscope() {
		return investscope;
	}
	public void setInvestscope(String investscope) {
		this.investscope = investscope;
	}
    
}
