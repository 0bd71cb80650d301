/*
 * Serializable wrapper that holds exactly one FundDetail under the field name funddetail, which is
 * null until set.
 */
package com.teldatro.instmobile.module.vip.model;

import java.io.Serializable;

public class FundDetailModel implements Serializable{

	private static final long serialVersionUID = 1L;
	private FundDetail funddetail;
	public FundDetail getFunddetail() {
		return funddetail;
	}
	public void setFunddetail(FundDetail funddetail) {
		this.funddetail = funddetail;
	}
}
