/*
 * Serializable wrapper for the institution ID type list, kept in ittypelist; it is null until
 * setIttypelist is called.
 */
package com.teldatro.instmobile.module.register.model;

import java.io.Serializable;
import java.util.List;

public class InstIdTypeModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<InstIdType> ittypelist;

    public List<InstIdType> getIttypelist() {
        return ittypelist;
    }

    public void setIttypelist(List<InstIdType> ittypelist) {
        this.ittypelist = ittypelist;
    }

}
