/*
 * Serializable pair of an id-type number and its display name, where getPickerViewText hands the
 * name to a picker as its label.
 */
package com.teldatro.instmobile.module.register.model;

import java.io.Serializable;

/**
 * 法人证件类型
 */
public class EnptrIdType implements Serializable {
    private static final long serialVersionUID = 1L;
    private String typeno;
    private String typename;

    public String getTypeno() {
        return typeno;
    }

    public String getTypename() {
        return typename;
    }

    public String getPickerViewText() {
        return typename;
    }
}
