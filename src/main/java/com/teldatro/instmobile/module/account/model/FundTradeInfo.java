package com.teldatro.instmobile.module.account.model;

import java.io.Serializable;

/**
 * 基金交易记录中的一条
 */
public class FundTradeInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String fundnm;
	private String tradetype;
	private String amount;
	private String tradedate;
	private String statusdesc;

	public String getFundnm() {
		return fundnm;
	}

	public void setFundnm(String fundnm) {
		this.fundnm = fundnm;
	}

	public String getTradetype() {
		return tradetype;
	}

	public void setTradetype(String tradetype) {
		this.tradetype = tradetype;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getTradedate() {
		return tradedate;
	}

	public void setTradedate(String tradedate) {
		this.tradedate = tradedate;
	}

	public String getStatusdesc() {
		return statusdesc;
	}

	public void setStatusdesc(String statusdesc) {
		this.statusdesc = statusdesc;
	}
}
