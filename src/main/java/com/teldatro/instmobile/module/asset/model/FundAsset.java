/*
 * Serializable value object for one fund position: every field except pledgeCount is kept as a
 * String, and each field has a plain getter and setter with no validation.
 * FundOwnItemClickListener takes an instance from FundOwnActivity's adapter and passes it to
 * FundOwnDetailActivity. toString lists every instance field by name.
 */
package com.teldatro.instmobile.module.asset.model;

import java.io.Serializable;

/**
 * Because it implements Serializable, every field type must be serializable too; String and int
 * both are.
 */
public class FundAsset implements Serializable
{

    /**
     * Kept at 1L so serialized copies stay readable while fields change compatibly; Java
     * serialization tolerates added or removed fields under the same value and leaves missing ones
     * at their defaults.
     */
    private static final long serialVersionUID = 1L;
    /**基金代码**/
    private String fundid;
    /**基金名称**/
    private String fundnm;
    /**单位净值日期**/
    private String navdate;
    /**单位净值**/
    private String navvalue;
    /**可用份额**/
    private String avaliable;
    /**份额**/
    private String balance;
    /**昨日收益**/
    private String incomeamt;
    /**收益金额**/
    private String profit;
    /**份额类型**/
    private String sharetype;
    /**席位号**/
    private String seatno;
    /**所属挚金代码**/
    private String melonmd;
    /**席位名称**/
    private String seatname;
    /**所属挚金名称**/
    private String melonmdnm;
    /**市值**/
    private String marketvalue;
    /**基金链接**/
    private String fundurl;
    /**基金状态**/
    private String fundst;
    /**基金状态名称**/
    private String fundstnm;
    /**认申购确认日期**/
    private String appdate;
    /**结转份额**/
    private String carrycount;
    /**结转日期**/
    private String carrydate;
    /**质押份额**/
    private int pledgeCount;
    /**成本**/
    private String purchaseamt;
    /**结息收益**/
    private String balanceprofit;
    /**基金分类**/
    private String fundtype;
    /**账户分类**/
    private String seattype;
    /**日涨幅**/
    private String dailygrowthrate;

    /**
     * Returned as stored; like every String field here, it is null until its setter is called.
     */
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
    public String getNavdate() {
        return navdate;
    }
    public void setNavdate(String navdate) {
        this.navdate = navdate;
    }
    /**
     * Returned as the raw string; callers must parse it themselves, and null or non-numeric text
     * is not checked here.
     */
    public String getNavvalue() {
        return navvalue;
    }
    public void setNavvalue(String navvalue) {
        this.navvalue = navvalue;
    }
    /**
     * This accessor pair uses the spelling avaliable, matching the field, so any name-based
     * property mapping must use that same spelling.
     */
    public String getAvaliable() {
        return avaliable;
    }
    public void setAvaliable(String avaliable) {
        this.avaliable = avaliable;
    }
    public String getBalance() {
        return balance;
    }
    public void setBalance(String balance) {
        this.balance = balance;
    }
    public String getIncomeamt() {
        return incomeamt;
    }
    public void setIncomeamt(String incomeamt) {
        this.incomeamt = incomeamt;
    }
    public String getProfit() {
        return profit;
    }
    public void setProfit(String profit) {
        this.profit = profit;
    }
    public String getSharetype() {
        return sharetype;
    }
    public void setSharetype(String sharetype) {
        this.sharetype = sharetype;
    }
    public String getSeatno() {
        return seatno;
    }
    public void setSeatno(String seatno) {
        this.seatno = seatno;
    }
    public String getMelonmd() {
        return melonmd;
    }
    public void setMelonmd(String melonmd) {
        this.melonmd = melonmd;
    }
    public String getSeatname() {
        return seatname;
    }
    public void setSeatname(String seatname) {
        this.seatname = seatname;
    }
    public String getMelonmdnm() {
        return melonmdnm;
    }
    public void setMelonmdnm(String melonmdnm) {
        this.melonmdnm = melonmdnm;
    }
    public String getMarketvalue() {
        return marketvalue;
    }
    public void setMarketvalue(String marketvalue) {
        this.marketvalue = marketvalue;
    }
    /**
     * Returns the stored link text as is; no URL format check happens in this class.
     */
    public String getFundurl() {
        return fundurl;
    }
    public void setFundurl(String fundurl) {
        this.fundurl = fundurl;
    }
    public String getFundst() {
        return fundst;
    }
    public void setFundst(String fundst) {
        this.fundst = fundst;
    }
    public String getFundstnm() {
        return fundstnm;
    }
    public void setFundstnm(String fundstnm) {
        this.fundstnm = fundstnm;
    }
    public String getAppdate() {
        return appdate;
    }
    public void setAppdate(String appdate) {
        this.appdate = appdate;
    }
    public String getCarrycount() {
        return carrycount;
    }
    public void setCarrycount(String carrycount) {
        this.carrycount = carrycount;
    }
    public String getCarrydate() {
        return carrydate;
    }
    public void setCarrydate(String carrydate) {
        this.carrydate = carrydate;
    }
    /**
     * The only int field: it defaults to 0 rather than null when never set, so a missing value
     * reads as zero pledged shares.
     */
    public int getPledgeCount() {
        return pledgeCount;
    }
    /**
     * Accepts any int, including negatives; there is no range check.
     */
    public void setPledgeCount(int pledgeCount) {
        this.pledgeCount = pledgeCount;
    }
    public String getPurchaseamt() {
        return purchaseamt;
    }
    public void setPurchaseamt(String purchaseamt) {
        this.purchaseamt = purchaseamt;
    }
    public String getBalanceprofit() {
        return balanceprofit;
    }
    public void setBalanceprofit(String balanceprofit) {
        this.balanceprofit = balanceprofit;
    }
    public String getFundtype() {
        return fundtype;
    }
    public void setFundtype(String fundtype) {
        this.fundtype = fundtype;
    }
    public String getSeattype() {
        return seattype;
    }
    public void setSeattype(String seattype) {
        this.seattype = seattype;
    }
    /**
     * Raw string; whether it holds a percent sign or a plain fraction depends entirely on what was
     * set.
     */
    public String getDailygrowthrate() {
        return dailygrowthrate;
    }
    public void setDailygrowthrate(String dailygrowthrate) {
        this.dailygrowthrate = dailygrowthrate;
    }
    /**
     * Concatenates all 26 instance fields with their names. Null fields print as null.
     * dailygrowthrate appears right after carrydate, not in declaration order.
     */
    @Override
    public String toString() {
        // Example: with only fundid set to F1, the output starts FundAsset [fundid=F1, fundnm=null
        // and ends seattype=null], and pledgeCount prints 0.
        return "FundAsset [fundid=" + fundid + ", fundnm=" + fundnm + ", navdate=" + navdate + ", navvalue=" + navvalue
                + ", avaliable=" + avaliable + ", balance=" + balance + ", incomeamt=" + incomeamt + ", profit="
                + profit + ", sharetype=" + sharetype + ", seatno=" + seatno + ", melonmd=" + melonmd + ", seatname="
                + seatname + ", melonmdnm=" + melonmdnm + ", marketvalue=" + marketvalue + ", fundurl=" + fundurl
                + ", fundst=" + fundst + ", fundstnm=" + fundstnm + ", appdate=" + appdate + ", carrycount="
                + carrycount + ", carrydate=" + carrydate + ", dailygrowthrate=" + dailygrowthrate + ", pledgeCount="
                + pledgeCount + ", purchaseamt=" + purchaseamt + ", balanceprofit=" + balanceprofit + ", fundtype="
                + fundtype + ", seattype=" + seattype + "]";
    }

}
