/*
 * Serializable holder of one province's city names, kept as plain strings and set or read as a
 * whole list.
 */
package com.teldatro.instmobile.module.register.model;

import java.io.Serializable;
import java.util.List;

/**
 * 某省的城市列表
 */
public class CityModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<String> citylist;

    public List<String> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<String> citylist) {
        this.citylist = citylist;
    }
}
