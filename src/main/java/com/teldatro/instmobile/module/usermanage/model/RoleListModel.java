/*
 * Gson target that RoleListReq parses the role list response into. The rolelist JSON key fills the
 * RoleType list, which stays null when the key is absent.
 */
package com.teldatro.instmobile.module.usermanage.model;

import java.io.Serializable;
import java.util.List;

/**
 * 角色列表 模型
 */
public class RoleListModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<RoleType> rolelist;

    public List<RoleType> getRolelist() {
        return rolelist;
    }

    public void setRolelist(List<RoleType> rolelist) {
        this.rolelist = rolelist;
    }
}
