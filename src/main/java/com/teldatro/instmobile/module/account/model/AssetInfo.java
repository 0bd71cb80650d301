/*
 * Serializable holder for an account's asset figures: balances, in-transit funds, totals, profits
 * and yields, and pledge and repayment totals. Every figure is kept as a String, so no parsing,
 * rounding or unit conversion happens here. Each getter returns exactly what the matching setter
 * stored, including null.
 */
package com.teldatro.instmobile.module.account.model;

import java.io.Serializable;

public class AssetInfo implements Serializable {

	/**
	 * This is the fixed version id for Java serialization. Changing it makes instances serialized
	 * under the old value fail to deserialize as this class.
	 */
	private static final long serialVersionUID = 1L;

	private String maaccobalance; //货币市场账户余额
	
	private String  ontheway; //在途资金(汇总)
	
	private String vipasset;//vip总资产
	
	private String mactotalprofit;//货币市场总收益
	
	private String maclastprofit; //货币市场昨日收益
	
	private String yield;	//万元收益
	
	private String profitperw;	//七日年化
	
	private String totalasset;	//总资产
	
	private String fundasset; //基金资产
	
	private String pledgebalance; //质押总额
	
	private String repaytotal; //偿还总额

	/**
	 * The accessors only store and return references, with no validation or formatting. Callers
	 * that do arithmetic must parse the strings themselves and handle null or non-numeric text.
	 */
	public String getMaaccobalance() {
		return maaccobalance;
	}

	public void setMaaccobalance(String maaccobalance) {
		this.maaccobalance = maaccobalance;
	}

	public String getOntheway() {
		return ontheway;
	}

	public void setOntheway(String ontheway) {
		this.ontheway = ontheway;
	}

	public String getVipasset() {
		return vipasset;
	}

	public void setVipasset(String vipasset) {
		this.vipasset = vipasset;
	}

	public String getMactotalprofit() {
		return mactotalprofit;
	}

	public void setMactotalprofit(String mactotalprofit) {
		this.mactotalprofit = mactotalprofit;
	}

	public String getMaclastprofit() {
		return maclastprofit;
	}

	public void setMaclastprofit(String maclastprofit) {
		this.maclastprofit = maclastprofit;
	}

	public String getYield() {
		return yield;
	}

	public void setYield(String yield) {
		this.yield = yield;
	}

	public String getProfitperw() {
		return profitperw;
	}

	public void setProfitperw(String profitperw) {
		this.profitperw = profitperw;
	}

	public String getTotalasset() {
		return totalasset;
	}

	public void setTotalasset(String totalasset) {
		this.totalasset = totalasset;
	}

	public String getFundasset() {
		return fundasset;
	}

	public void setFundasset(String fundasset) {
		this.fundasset = fundasset;
	}

	public String getPledgebalance() {
		return pledgebalance;
	}

	public void setPledgebalance(String pledgebalance) {
		this.pledgebalance = pledgebalance;
	}

	public String getRepaytotal() {
		return repaytotal;
	}

	public void setRepaytotal(String repaytotal) {
		this.repaytotal = repaytotal;
	}

}
