/*
 * Serializable value object for one pledge entry, an element of PledgeAssetListModel's list: seven
 * String fields, each with a plain getter and setter and no validation.
 */
package com.teldatro.instmobile.module.asset.model;

import java.io.Serializable;

public class PledgeAsset implements Serializable
{

    private static final long serialVersionUID = 1L;
    /** 基金代码 **/
    private String fundid;
    /** 基金名称 **/
    private String fundnm;
    /** 借款日期 **/
    private String lenddate;
    /** 最后还款日 **/
    private String lastpaybackdate;
    /** 总份额 **/
    private String subqty;
    /** 借入金额 **/
    private String subamt;
    /** 日费率 **/
    private String dayrate;

    /**
     * Null until setFundid is called, as with every field in this class.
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

    public String getLenddate() {
        return lenddate;
    }

    public void setLenddate(String lenddate) {
        this.lenddate = lenddate;
    }

    public String getLastpaybackdate() {
        return lastpaybackdate;
    }

    public void setLastpaybackdate(String lastpaybackdate) {
        this.lastpaybackdate = lastpaybackdate;
    }

    /**
     * The quantity is kept as text; callers must parse it before doing arithmetic and should
     * expect null if it was never set.
     */
    public String getSubqty() {
        return subqty;
    }

    public void setSubqty(String subqty) {
        this.subqty = subqty;
    }

    public String getSubamt() {
        return subamt;
    }

    public void setSubamt(String subamt) {
        this.subamt = subamt;
    }

    /**
     * The rate is returned as the stored string, so its format, fraction or percentage, is
     * whatever the setter received.
     */
    public String getDayrate() {
        return dayrate;
    }

    public void setDayrate(String dayrate) {
        this.dayrate = dayrate;
    }

}
