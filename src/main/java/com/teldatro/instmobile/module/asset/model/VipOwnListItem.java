/*
 * Serializable value object for one entry of VipOwnListModel's list: six String fields with plain
 * getters and setters and no validation.
 */
package com.teldatro.instmobile.module.asset.model;

import java.io.Serializable;

public class VipOwnListItem implements Serializable
{

    private static final long serialVersionUID = 1L;
    /** 产品名称 **/
    private String productname;
    /** 产品金额 **/
    private String amt;
    /** 预期收益率 **/
    private String expectedyield;
    /** 投资日期 **/
    private String buydate;
    /** 到期日期 **/
    private String duedate;
    /** 收益率名称 **/
    private String yieldName;

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    /**
     * The amount is kept as text; callers must parse it, and a value that was never set is null.
     */
    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getExpectedyield() {
        return expectedyield;
    }

    public void setExpectedyield(String expectedyield) {
        this.expectedyield = expectedyield;
    }

    public String getBuydate() {
        return buydate;
    }

    public void setBuydate(String buydate) {
        this.buydate = buydate;
    }

    public String getDuedate() {
        return duedate;
    }

    public void setDuedate(String duedate) {
        this.duedate = duedate;
    }

    /**
     * Unlike the all-lowercase names beside it, this accessor pair uses camel case, so any
     * name-based mapping must use yieldName exactly.
     */
    public String getYieldName() {
        return yieldName;
    }

    public void setYieldName(String yieldName) {
        this.yieldName = yieldName;
    }

}
