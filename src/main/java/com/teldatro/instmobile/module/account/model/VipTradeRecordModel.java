/*
 * Serializable wrapper for a list of TradeRecord entries; the list is null until it is set.
 */
package com.teldatro.instmobile.module.account.model;

import java.io.Serializable;
import java.util.List;

/**
 * 交易流水列表
 */
public class VipTradeRecordModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 交易流水列表 */
	List<TradeRecord> viptradelist;

	public List<TradeRecord> getViptradelist() {
		return viptradelist;
	}

	public void setViptradelist(List<TradeRecord> viptradelist) {
		this.viptradelist = viptradelist;
	}
}
