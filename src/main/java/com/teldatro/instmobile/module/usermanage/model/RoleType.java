/*
 * Serializable pair of a role code and its description text, with getters only and no setters.
 */
package com.teldatro.instmobile.module.usermanage.model;

import java.io.Serializable;

/**
 * 角色类型
 */
public class RoleType implements Serializable {
    private static final long serialVersionUID = 1L;
    private String code;
    private String desc;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
