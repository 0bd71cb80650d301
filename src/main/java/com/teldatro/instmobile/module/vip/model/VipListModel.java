/*
 * Serializable wrapper for a list of VipListItem under viplist. The list is null until set.
 */
package com.teldatro.instmobile.module.vip.model;

import java.io.Serializable;
import java.util.List;

public class VipListModel implements Serializable{

	private static final long serialVersionUID = 1L;
	private List<VipListItem> viplist;
	public List<VipListItem> getViplist() {
		return viplist;
	}
	public void setViplist(List<VipListItem> viplist) {
		this.viplist = viplist;
	}
	
}
