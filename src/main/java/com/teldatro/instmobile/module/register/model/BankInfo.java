/*
 * Serializable description of one bank with its outbankno and inbankno numbers, display names and
 * code. getPickerViewText gives the short bankname as the picker label, not longdisplayname.
 */
package com.teldatro.instmobile.module.register.model;

import java.io.Serializable;

public class BankInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String outbankno;
    private String inbankno;
    private String longdisplayname;
    private String bankname;
    private String bankcode;

    public String getOutbankno() {
        return outbankno;
    }

    public void setOutbankno(String outbankno) {
        this.outbankno = outbankno;
    }

    public String getInbankno() {
        return inbankno;
    }

    public void setInbankno(String inbankno) {
        this.inbankno = inbankno;
    }

    public String getLongdisplayname() {
        return longdisplayname;
    }

    public void setLongdisplayname(String longdisplayname) {
        this.longdisplayname = longdisplayname;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getBankcode() {
        return bankcode;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    //获取展示文本
    public String getPickerViewText() {
        // Returns null if bankname was never set, even when longdisplayname holds a value.
        return bankname;
    }
}
