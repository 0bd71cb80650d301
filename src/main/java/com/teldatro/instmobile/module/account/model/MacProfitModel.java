/*
 * Serializable wrapper around a package-visible list of TradeRecord entries. It is returned and
 * replaced by reference and stays null until set.
 */
package com.teldatro.instmobile.module.account.model;

import java.io.Serializable;
import java.util.List;

public class MacProfitModel implements Serializable {
	
	private static final long serialVersionUID = 1L;

	List<TradeRecord> macprofitlist;

	public List<TradeRecord> getMacprofitlist() {
		return macprofitlist;
	}

	public void setMacprofitlist(List<TradeRecord> macprofitlist) {
		this.macprofitlist = macprofitlist;
	}
	
}
