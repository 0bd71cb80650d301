/*
 * Serializable record of one province name and its city names, with getters only, so both stay
 * null until filled.
 */
package com.teldatro.instmobile.module.register.model;

import java.io.Serializable;
import java.util.List;

/**
 * 省份及其城市
 */
public class ProvinceCitys implements Serializable {
    private static final long serialVersionUID = 1L;
    private String province;
    private List<String> citylist;

    public String getProvince() {
        return province;
    }

    public List<String> getCitylist() {
        return citylist;
    }
}
