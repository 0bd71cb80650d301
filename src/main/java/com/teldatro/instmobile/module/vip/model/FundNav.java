/*
 * Serializable record of a fund's net value on one date, with the date, the value and the daily
 * growth rate all held as strings; the growth rate has no setter.
 */
package com.teldatro.instmobile.module.vip.model;

import java.io.Serializable;

/**
 * 基金某日的净值
 */
public class FundNav implements Serializable {
	private static final long serialVersionUID = 1L;
	private String navdate;
	private String nav;
	private String dailygrowthrate;

	public String getNavdate() {
		return navdate;
	}

	public void setNavdate(String navdate) {
		this.navdate = navdate;
	}

	public String getNav() {
		return nav;
	}

	public void setNav(String nav) {
		this.nav = nav;
	}

	public String getDailygrowthrate() {
		return dailygrowthrate;
	}
}
