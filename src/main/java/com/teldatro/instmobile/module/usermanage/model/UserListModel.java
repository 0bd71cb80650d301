/*
 * Gson target that UserListReq parses the user list response into. The operatorList JSON key maps
 * to the list of OperatorInfo, which is left null when the response lacks that key.
 */
package com.teldatro.instmobile.module.usermanage.model;

import com.teldatro.instmobile.module.login.model.OperatorInfo;

import java.io.Serializable;
import java.util.List;

/**
 *  用户列表模型
 */
public class UserListModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<OperatorInfo> operatorList;

    public List<OperatorInfo> getOperatorList() {
        return operatorList;
    }

    public void setOperatorList(List<OperatorInfo> operatorList) {
        this.operatorList = operatorList;
    }
}
