/*
 * Read-only record of one fund trade, held as five strings that are exposed only through getters.
 */
package com.teldatro.instmobile.module.account.model;

import java.io.Serializable;

/**
 * 基金交易记录中的一条
 */
public class FundTradeInfo implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized copies readable across builds as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String fundnm;
	private String tradetype;
	/**
	 * The amount is kept as text, so no number parsing or rounding happens here.
	 */
	private String amount;
	private String tradedate;
	private String statusdesc;

	public String getFundnm() {
		return fundnm;
	}

	public String getTradetype() {
		return tradetype;
	}

	public String getAmount() {
		return amount;
	}

	public String getTradedate() {
		return tradedate;
	}

	public String getStatusdesc() {
		return statusdesc;
	}
}
