/*
 * Serializable wrapper around a package-visible list of TradeRecord entries. It is stored and
 * returned by reference and stays null until set.
 */
package com.teldatro.instmobile.module.account.model;

import java.io.Serializable;
import java.util.List;

public class MacTradeRecordModel implements Serializable {
	
	private static final long serialVersionUID = 1L;

	List<TradeRecord> mactradelist;

	public List<TradeRecord> getMactradelist() {
		return mactradelist;
	}

	public void setMactradelist(List<TradeRecord> mactradelist) {
		this.mactradelist = mactradelist;
	}
	
}
