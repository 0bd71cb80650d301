/*
 * Serializable bean for one image, with both the name and the encoded data held as strings, so
 * binary content has to be turned into text before setData.
 */
package com.teldatro.instmobile.module.register.model;

import java.io.Serializable;

/**
 * 上传的一张图片：名称和 Base64 数据
 */
public class UploadFile implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
