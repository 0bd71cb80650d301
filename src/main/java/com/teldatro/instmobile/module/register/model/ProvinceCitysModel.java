/*
 * Serializable wrapper for a list of province and city entries; the list reference is stored as
 * given and is null until setProvincecitylist is called.
 */
package com.teldatro.instmobile.module.register.model;

import java.io.Serializable;
import java.util.List;

public class ProvinceCitysModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<ProvinceCitys> provincecitylist;

    public List<ProvinceCitys> getProvincecitylist() {
        return provincecitylist;
    }

    public void setProvincecitylist(List<ProvinceCitys> provincecitylist) {
        this.provincecitylist = provincecitylist;
    }
}
