/*
 * Serializable record of one bank branch: its name, numbers, district code and the province and
 * city it belongs to. getPickerViewText returns the branch name as the label a picker shows.
 */
package com.teldatro.instmobile.module.register.model;

import java.io.Serializable;

public class BankBranch implements Serializable {
    /**
     * Fixed at 1, so stored copies still deserialize after compatible changes such as added
     * fields.
     */
    private static final long serialVersionUID = 1L;
    private String branchname;
    private String innerno;
    private String bankno;
    private String districtcode;
    private String provincename;
    private String cityname;

    public String getBranchname() {
        return branchname;
    }

    public void setBranchname(String branchname) {
        this.branchname = branchname;
    }

    public String getInnerno() {
        return innerno;
    }

    public void setInnerno(String innerno) {
        this.innerno = innerno;
    }

    public String getBankno() {
        return bankno;
    }

    public void setBankno(String bankno) {
        this.bankno = bankno;
    }

    public String getDistrictcode() {
        return districtcode;
    }

    public void setDistrictcode(String districtcode) {
        this.districtcode = districtcode;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    //获取展示文本
    public String getPickerViewText() {
        // Returns null when branchname was never set, and the picker then has no label for this
        // entry.
        return branchname;
    }
}
