/*
 * Serializable wrapper for a list of FundItem under fundlist. The list is null until set.
 */
package com.teldatro.instmobile.module.vip.model;

import java.io.Serializable;
import java.util.List;

public class FundListModel implements Serializable{

	private static final long serialVersionUID = 1L;
	private List<FundItem> fundlist;
	public List<FundItem> getFundlist() {
		return fundlist;
	}
	public void setFundlist(List<FundItem> fundlist) {
		this.fundlist = fundlist;
	}
	
}
