/*
 * Serializable holder of the province names as a list of strings, replaced as a whole through its
 * setter when loaded.
 */
package com.teldatro.instmobile.module.register.model;

import java.io.Serializable;
import java.util.List;

/**
 * 省份列表
 */
public class ProvinceModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<String> provincelist;

    public List<String> getProvincelist() {
        return provincelist;
    }

    public void setProvincelist(List<String> provincelist) {
        this.provincelist = provincelist;
    }
}
