/*
 * Serializable holder of three summary strings and a list of MacYield entries, each reached
 * through a plain getter and setter.
 */
package com.teldatro.instmobile.module.asset.model;

import java.io.Serializable;
import java.util.List;

public class MacProfitMapModel implements Serializable
{

    private static final long serialVersionUID = 1L;
    /**最新收益**/
    private String latestyield;
    /**每万份收益**/
    private String profitperw;
    /**当前工作日**/
    private String curworkdate;
    /**
     * For an instance to serialize, every MacYield in this list must itself be serializable; the
     * list is null until setMacyieldlist is called.
     */
    private List<MacYield> macyieldlist;

    public String getLatestyield() {
        return latestyield;
    }

    public void setLatestyield(String latestyield) {
        this.latestyield = latestyield;
    }

    public String getProfitperw() {
        return profitperw;
    }

    public void setProfitperw(String profitperw) {
        this.profitperw = profitperw;
    }

    public String getCurworkdate() {
        return curworkdate;
    }

    public void setCurworkdate(String curworkdate) {
        this.curworkdate = curworkdate;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that modify it change this model.
     */
    public List<MacYield> getMacyieldlist() {
        return macyieldlist;
    }

    public void setMacyieldlist(List<MacYield> macyieldlist) {
        this.macyieldlist = macyieldlist;
    }

}
