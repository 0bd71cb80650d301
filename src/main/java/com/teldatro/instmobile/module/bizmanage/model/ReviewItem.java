/*
 * One entry of a review list, which Gson fills when BmListReq parses a response, so each field
 * name must match the JSON key it is read from. Every field is a String, amount and fee included,
 * so no number parsing or formatting happens here.
 */
package com.teldatro.instmobile.module.bizmanage.model;

import java.io.Serializable;

public class ReviewItem implements Serializable {

	/**
	 * Fixed version id; changing it makes instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/** 基金名称*/
	private String fundnm;
	/** 基金编码*/
	private String fundid;
	/** 交易类型*/
	private String tradetp;
	/** 交易类型描述*/
	private String tradetpdesc;
	/** 业务类型*/
	private String tradedt;
	/** 交易金额*/
	private String amount;
	/** 分红方式*/
	private String traderatio;
	/** 交易费用*/
	private String tradefee;
	/** 交易状态*/
	private String status;
	/** 受理流水*/
	private String serialno;
	/** 交易状态描述*/
	private String statusdesc;
	/** 操作信息一般为机构编号*/
	private String from;
	/** 业务小类*/
	private String apkind;
	/** 业务小类描述*/
	private String apkinddesc;
	
	public String getFundnm() {
		return fundnm;
	}
	public void setFundnm(String fundnm) {
		this.fundnm = fundnm;
	}
	public String getFundid() {
		return fundid;
	}
	public void setFundid(String fundid) {
		this.fundid = fundid;
	}
	public String getTradetp() {
		return tradetp;
	}
	public void setTradetp(String tradetp) {
		this.tradetp = tradetp;
	}
	public String getTradetpdesc() {
		return tradetpdesc;
	}
	public void setTradetpdesc(String tradetpdesc) {
		this.tradetpdesc = tradetpdesc;
	}
	public String getTradedt() {
		return tradedt;
	}
	public void setTradedt(String tradedt) {
		this.tradedt = tradedt;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getTraderatio() {
		return traderatio;
	}
	public void setTraderatio(String traderatio) {
		this.traderatio = traderatio;
	}
	public String getTradefee() {
		return tradefee;
	}
	public void setTradefee(String tradefee) {
		this.tradefee = tradefee;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getSerialno() {
		return serialno;
	}
	public void setSerialno(String serialno) {
		this.serialno = serialno;
	}
	public String getStatusdesc() {
		return statusdesc;
	}
	public void setStatusdesc(String statusdesc) {
		this.statusdesc = statusdesc;
	}
	/**
	 * Stored as given; cancelReview and ReviewCancelReq carry a value of the same name into the
	 * cancel request body.
	 */
	public String getFrom() {
		return from;
	}
	public void setFrom(String from) {
		this.from = from;
	}
	/**
	 * BmManager.checkCancel reads this value: the quick-redeem, pledge and pledge-repay kinds
	 * block cancellation, and a null value matches none of them.
	 */
	public String getApkind() {
		return apkind;
	}
	public void setApkind(String apkind) {
		this.apkind = apkind;
	}
	public String getApkinddesc() {
		return apkinddesc;
	}
	public void setApkinddesc(String apkinddesc) {
		this.apkinddesc = apkinddesc;
	}
}
