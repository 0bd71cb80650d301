/*
 * One institution ID type, with its code in idtype and its description in idtypedesc; the
 * description also serves as the picker label through getPickerViewText.
 */
package com.teldatro.instmobile.module.register.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape and any member
 * change stops older serialized copies from reading back.
 */
public class InstIdType implements Serializable {

    private String idtype;
    private String idtypedesc;

    public String getIdtype() {
        return idtype;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }

    public String getIdtypedesc() {
        return idtypedesc;
    }

    public void setIdtypedesc(String idtypedesc) {
        this.idtypedesc = idtypedesc;
    }

    //获取展示文本
    public String getPickerViewText() {
        return idtypedesc;
    }
}
