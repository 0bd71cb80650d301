/*
 * Serializable wrapper for the list of enterprise ID types; the list stays null until setTypelist
 * is called.
 */
package com.teldatro.instmobile.module.register.model;

import java.io.Serializable;
import java.util.List;

public class IdTypeModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<EnptrIdType> typelist;

    public List<EnptrIdType> getTypelist() {
        return typelist;
    }

    public void setTypelist(List<EnptrIdType> typelist) {
        this.typelist = typelist;
    }

}
