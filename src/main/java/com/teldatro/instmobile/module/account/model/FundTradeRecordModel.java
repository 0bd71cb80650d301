/*
 * Serializable wrapper around a package-visible list of FundTradeInfo entries. The list is stored
 * and returned by reference without copying, and stays null until set.
 */
package com.teldatro.instmobile.module.account.model;

import java.io.Serializable;
import java.util.List;

public class FundTradeRecordModel implements Serializable {
	
	private static final long serialVersionUID = 1L;

	List<FundTradeInfo> fundtradelist;

	public List<FundTradeInfo> getFundtradelist() {
		return fundtradelist;
	}

	public void setFundtradelist(List<FundTradeInfo> fundtradelist) {
		this.fundtradelist = fundtradelist;
	}
	
}
