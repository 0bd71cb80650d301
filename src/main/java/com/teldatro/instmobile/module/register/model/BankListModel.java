/*
 * Serializable holder of a bank list with a getter only, so banklist stays null until something
 * else fills it.
 */
package com.teldatro.instmobile.module.register.model;

import java.io.Serializable;
import java.util.List;

/**
 * 银行列表
 */
public class BankListModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<BankInfo> banklist;

    public List<BankInfo> getBanklist() {
        return banklist;
    }
}
