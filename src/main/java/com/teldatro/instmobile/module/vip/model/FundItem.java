/*
 * Serializable summary of one fund as shown in a list. All values are held as strings.
 * genFundTypeDesc can fill the type description from the numeric type code.
 */
package com.teldatro.instmobile.module.vip.model;

import java.io.Serializable;

public class FundItem implements Serializable{
	private static final long serialVersionUID = 1L;
	private String fundid;      //基金代码
	private String fundnm;      //名称
	/**
	 * Code 5 and code 7 have no label in genFundTypeDesc.
	 */
	private String fundtp;      //基金类型  0-股票型 1-货币型 2-债券型 3-平衡型 4-偏股型 6-专户 8-理财基金 9-信托
	private String nav;      //最新净值
	private String yield;      //近30天收益
	private String origsubratio;      //原申购费率
	private String realsubratio;      //实际申购费率
	/**
	 * Holds either the value it was given or the label set by genFundTypeDesc. A later call
	 * overwrites it for any code that has a label.
	 */
	private String fundtpdesc;      //基金类型描述
	private String quarterreturn;      //季涨幅
	private String navdate;      //净值日期
	private String fundst;      //状态
	private String dailygrowthrate;      //今日涨幅
	
	/**
	 * 根据基金类型代码生成基金类型描述，未知代码时保持原值
	 */
	public void genFundTypeDesc() {
		
		// Calling equalsIgnoreCase on the literal means a null fundtp falls through every branch
		// without an exception. For example, fundtp "2" sets "债券型", while null or "5" leaves
		// fundtpdesc untouched.
		if ("0".equalsIgnoreCase(fundtp)) {
			fundtpdesc = "股票型";
		} else if ("1".equalsIgnoreCase(fundtp)) {
			fundtpdesc = "货币型";
		} else if ("2".equalsIgnoreCase(fundtp)) {
			fundtpdesc = "债券型";
		} else if ("3".equalsIgnoreCase(fundtp)) {
			fundtpdesc = "平衡型";
		} else if ("4".equalsIgnoreCase(fundtp)) {
			fundtpdesc = "偏股型";
		} else if ("6".equalsIgnoreCase(fundtp)) {
			fundtpdesc = "专户";
		} else if ("8".equalsIgnoreCase(fundtp)) {
			fundtpdesc = "理财基金";
		} else if ("9".equalsIgnoreCase(fundtp)) {
			fundtpdesc = "信托";
		}
		
	}
	public String getFundst() {
		return fundst;
	}
	public void setFundst(String fundst) {
		this.fundst = fundst;
	}
	public String getFundid() {
		return fundid;
	}
	public void setFundid(String fundid) {
		this.fundid = fundid;
	}
	public String getFundnm() {
		return fundnm;
	}
	public void setFundnm(String fundnm) {
		this.fundnm = fundnm;
	}
	public String getFundtp() {
		return fundtp;
	}
	public void setFundtp(String fundtp) {
		this.fundtp = fundtp;
	}
	public String getNav() {
		return nav;
	}
	public void setNav(String nav) {
		this.nav = nav;
	}
	public String getYield() {
		return yield;
	}
	public void setYield(String yield) {
		this.yield = yield;
	}
	public String getOrigsubratio() {
		return origsubratio;
	}
	public void setOrigsubratio(String origsubratio) {
		this.origsubratio = origsubratio;
	}
	public String getRealsubratio() {
		return realsubratio;
	}
	public void setRealsubratio(String realsubratio) {
		this.realsubratio = realsubratio;
	}
	public String getFundtpdesc() {
		return fundtpdesc;
	}
	public void setFundtpdesc(String fundtpdesc) {
		this.fundtpdesc = fundtpdesc;
	}
	public String getQuarterreturn() {
		return quarterreturn;
	}
	public void setQuarterreturn(String quarterreturn) {
		this.quarterreturn = quarterreturn;
	}
	public String getNavdate() {
		return navdate;
	}
	public void setNavdate(String navdate) {
		this.navdate = navdate;
	}
	public String getDailygrowthrate() {
		return dailygrowthrate;
	}
	public void setDailygrowthrate(String dailygrowthrate) {
		this.dailygrowthrate = dailygrowthrate;
	}
	
	
	
}
