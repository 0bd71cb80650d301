/*
 * Full detail of one fund, built on the list-level FundItem fields. It adds returns over several
 * periods, subscription fee ratios, settlement-day descriptions, the list of fund managers and the
 * redemption fee table. Every value is kept as the raw string it was given, and nothing is parsed
 * or checked. FundDetailModel carries one instance of this class.
 */
package com.teldatro.instmobile.module.vip.model;

import java.util.List;

public class FundDetail extends FundItem{
	private static final long serialVersionUID = 1L;
	/**
	 * This field is separate from FundItem's differently spelled quarterreturn, so a FundDetail
	 * has both and each keeps its own value.
	 */
	private String quaterreturn;      //季涨幅
	private String halfyearreturn;      //半年涨幅
	private String yearreturn;      //年涨幅
	private String frombuildreturn;      //成立至今
	private String monthlyreturn;      //月涨幅
	private String origratio;      //原认申购费率
	private String purratio;      //认申购费率
	private String ackbidday;      //起息日描述
	private String redtransferday;      //赎回划账日
	/**
	 * Stays null until set. Callers must handle null as well as an empty list.
	 */
	private List<FundManagerInfo> managerlist;
	private List<RedeemFeeRecord> redeemfeelist;
	public String getQuaterreturn() {
		return quaterreturn;
	}
	public void setQuaterreturn(String quaterreturn) {
		this.quaterreturn = quaterreturn;
	}
	public String getHalfyearreturn() {
		return halfyearreturn;
	}
	public void setHalfyearreturn(String halfyearreturn) {
		this.halfyearreturn = halfyearreturn;
	}
	public String getYearreturn() {
		return yearreturn;
	}
	public void setYearreturn(String yearreturn) {
		this.yearreturn = yearreturn;
	}
	public String getFrombuildreturn() {
		return frombuildreturn;
	}
	public void setFrombuildreturn(String frombuildreturn) {
		this.frombuildreturn = frombuildreturn;
	}
	public String getMonthlyreturn() {
		return monthlyreturn;
	}
	public void setMonthlyreturn(String monthlyreturn) {
		this.monthlyreturn = monthlyreturn;
	}
	public String getOrigratio() {
		return origratio;
	}
	public void setOrigratio(String origratio) {
		this.origratio = origratio;
	}
	public String getPurratio() {
		return purratio;
	}
	/**
	 * Stores into purratio, which getPurratio returns.
	 */
	public void setPurration(String purration) {
		this.purratio = purration;
	}
	/**
	 * Static accessor that returns the serialization constant, not per-object data.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public List<FundManagerInfo> getManagerlist() {
		return managerlist;
	}
	public void setManagerlist(List<FundManagerInfo> managerlist) {
		this.managerlist = managerlist;
	}
	public void setAckbidday(String ackbidday) {
		this.ackbidday = ackbidday;
	}
	public String getAckbidday() {
		return ackbidday;
	}
	public void setRedtransferday(String redtransferday) {
		this.redtransferday = redtransferday;
	}
	public String getRedtransferday() {
		return redtransferday;
	}
	public List<RedeemFeeRecord> getRedeemfeelist() {
		return redeemfeelist;
	}
	public void setRedeemfeelist(List<RedeemFeeRecord> redeemfeelist) {
		this.redeemfeelist = redeemfeelist;
	}

	
}
