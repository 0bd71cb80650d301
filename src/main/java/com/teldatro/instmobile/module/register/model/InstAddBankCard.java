/*
 * Serializable form data holding the customer number, bank and account numbers, account name,
 * branch details, union bank number, card photo path and an operation serial id. It only stores
 * values through getters and setters and checks none of them.
 */
package com.teldatro.instmobile.module.register.model;

import java.io.Serializable;

/**
 * 机构追加银行卡
 */
public class InstAddBankCard implements Serializable {

    /**
     * Kept at 1 so stored or sent instances still deserialize after compatible changes such as
     * added fields.
     */
    private static final long serialVersionUID = 1L;
    private String custno;
    private String bankno;
    private String bankacco;
    private String bankacconm;
    private String innerno;
    private String unionbankno;
    private String bankcardfilepath;//银行卡照片路径
    private String branchnm;
    private String opserialid;

    public String getCustno() {
        return custno;
    }

    public void setCustno(String custno) {
        this.custno = custno;
    }

    public String getBankno() {
        return bankno;
    }

    public void setBankno(String bankno) {
        this.bankno = bankno;
    }

    public String getBankacco() {
        return bankacco;
    }

    public void setBankacco(String bankacco) {
        this.bankacco = bankacco;
    }

    public String getBankacconm() {
        return bankacconm;
    }

    public void setBankacconm(String bankacconm) {
        this.bankacconm = bankacconm;
    }

    public String getInnerno() {
        return innerno;
    }

    public void setInnerno(String innerno) {
        this.innerno = innerno;
    }

    public String getUnionbankno() {
        return unionbankno;
    }

    public void setUnionbankno(String unionbankno) {
        this.unionbankno = unionbankno;
    }

    /**
     * Only the path string is held; the photo itself is neither read nor kept here.
     */
    public String getBankcardfilepath() {
        return bankcardfilepath;
    }

    public void setBankcardfilepath(String bankcardfilepath) {
        this.bankcardfilepath = bankcardfilepath;
    }

    public String getBranchnm() {
        return branchnm;
    }

    public void setBranchnm(String branchnm) {
        this.branchnm = branchnm;
    }

    public String getOpserialid() {
        return opserialid;
    }

    public void setOpserialid(String opserialid) {
        this.opserialid = opserialid;
    }

}
