/*
 * Holds the login response that LoginReq.parseResultResp fills with Gson: the operator record and
 * the institution record, exposed through plain getters and setters. Gson matches JSON keys to the
 * field names operatorinfo and instinfo.
 */
package com.teldatro.instmobile.module.login.model;

import com.teldatro.instmobile.module.account.model.InstInfo;

import java.io.Serializable;

public class LoginModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 登录操作员信息
     */
    private OperatorInfo operatorinfo;

    /**
     * 机构信息
     */
    private InstInfo instinfo;

    public OperatorInfo getOperatorinfo() {
        return operatorinfo;
    }

    public void setOperatorinfo(OperatorInfo operatorinfo) {
        this.operatorinfo = operatorinfo;
    }

    public InstInfo getInstinfo() {
        return instinfo;
    }

    public void setInstinfo(InstInfo instinfo) {
        this.instinfo = instinfo;
    }


}
