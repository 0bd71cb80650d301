/*
 * Serializable pair of institution info and operator info, each null until set. An instance
 * serializes only if the InstInfo and OperatorInfo it holds are themselves serializable.
 */
package com.teldatro.instmobile.module.register.model;

import com.teldatro.instmobile.module.account.model.InstInfo;
import com.teldatro.instmobile.module.login.model.OperatorInfo;

import java.io.Serializable;

public class RegisterModel implements Serializable {

    private static final long serialVersionUID = 1L;
    private InstInfo instinfo;
    private OperatorInfo operatorinfo;

    public InstInfo getInstinfo() {
        return instinfo;
    }

    public void setInstinfo(InstInfo instinfo) {
        this.instinfo = instinfo;
    }

    public OperatorInfo getOperatorinfo() {
        return operatorinfo;
    }

    public void setOperatorinfo(OperatorInfo operatorinfo) {
        this.operatorinfo = operatorinfo;
    }

}
