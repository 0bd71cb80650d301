/*
 * Serializable wrapper for a list of FundNav under navitems. The list is null until set.
 */
package com.teldatro.instmobile.module.vip.model;

import java.io.Serializable;
import java.util.List;

public class NavModel implements Serializable{
	private static final long serialVersionUID = 1L;
	private List<FundNav> navitems;

	public List<FundNav> getNavitems() {
		return navitems;
	}

	public void setNavitems(List<FundNav> navitems) {
		this.navitems = navitems;
	}
	
}
