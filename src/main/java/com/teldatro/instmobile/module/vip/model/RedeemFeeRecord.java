/*
 * Serializable fee tier: a title and its redemption fee, both strings, with getters only.
 */
package com.teldatro.instmobile.module.vip.model;

import java.io.Serializable;

/**
 * 赎回费率的一档
 */
public class RedeemFeeRecord implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;
	private String fee;

	public String getTitle() {
		return title;
	}

	public String getFee() {
		return fee;
	}
}
