/*
 * Registration data from RegisterInfo plus an account holder name and a bank account number, both
 * kept as strings with plain getters and setters.
 */
package com.teldatro.instmobile.module.register.model;

/**
 * 注册信息，另带完善资料时填写的银行账户
 */
public class RNRegisterInfo extends RegisterInfo {
    private static final long serialVersionUID = 1L;
    private String accname;
    private String bankaccno;

    public String getAccname() {
        return accname;
    }

    public void setAccname(String accname) {
        this.accname = accname;
    }

    public String getBankaccno() {
        return bankaccno;
    }

    public void setBankaccno(String bankaccno) {
        this.bankaccno = bankaccno;
    }
}
