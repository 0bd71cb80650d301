/*
 * Serializable bean for one transaction record with five string fields: date, amount, payment
 * method, fund business name and fund name. Every value is kept as a plain string, with no parsing
 * or checks.
 */
package com.teldatro.instmobile.module.account.model;

import java.io.Serializable;

/**
 * 交易流水
 */
public class TradeRecord implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 发生日期 */
	private String workdate;
	/** 发生金额 */
	private String amt;
	/** 支付方式 */
	private String payst;
	/** 基金业务名称 */
	private String apkindnm;
	/** 基金名称 */
	private String fundnm;

	public String getWorkdate() {
		return workdate;
	}
	public void setWorkdate(String workdate) {
		this.workdate = workdate;
	}
	public String getAmt() {
		return amt;
	}
	public void setAmt(String amt) {
		this.amt = amt;
	}
	public String getPayst() {
		return payst;
	}
	public void setPayst(String payst) {
		this.payst = payst;
	}
	public String getApkindnm() {
		return apkindnm;
	}
	public void setApkindnm(String apkindnm) {
		this.apkindnm = apkindnm;
	}
	public String getFundnm() {
		return fundnm;
	}
	public void setFundnm(String fundnm) {
		this.fundnm = fundnm;
	}

	/**
	 * Prints the fields in declaration order, showing null for any never set.
	 */
	@Override
	public String toString() {
		return "TradeRecord [workdate=" + workdate + ", amt=" + amt + ", payst=" + payst + ", "
				+ "apkindnm=" + apkindnm + ", fundnm=" + fundnm + "]";
	}
}
