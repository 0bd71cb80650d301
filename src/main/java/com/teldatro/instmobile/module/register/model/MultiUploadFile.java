/*
 * Serializable wrapper that carries several UploadFile entries as one list, set in a single call
 * and sent together.
 */
package com.teldatro.instmobile.module.register.model;

import java.io.Serializable;
import java.util.List;

/**
 * 一次上传的多张图片
 */
public class MultiUploadFile implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<UploadFile> images;

    public void setImages(List<UploadFile> images) {
        this.images = images;
    }
}
