/*
 * Serializable group of four fee rates, all stored as unparsed strings. VipDetailModel exposes it
 * as tradefee. Callers must parse and format the values themselves.
 */
package com.teldatro.instmobile.module.vip.model;

import java.io.Serializable;

public class InstFeeRate implements Serializable{
	private static final long serialVersionUID = 1L;
	private String subrate;
	private String apprate;
	private String managerratio;
	private String trusteeratio;
	public String getSubrate() {
		return subrate;
	}
	public void setSubrate(String subrate) {
		this.subrate = subrate;
	}
	public String getApprate() {
		return apprate;
	}
	public void setApprate(String apprate) {
		this.apprate = apprate;
	}
	public String getManagerratio() {
		return managerratio;
	}
	public void setManagerratio(String managerratio) {
		this.managerratio = managerratio;
	}
	public String getTrusteeratio() {
		return trusteeratio;
	}
	public void setTrusteeratio(String trusteeratio) {
		this.trusteeratio = trusteeratio;
	}
	
	
}
