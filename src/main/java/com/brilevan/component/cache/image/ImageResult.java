/*
 * Mutable holder for the outcome of an image request: either the produced Image or the Throwable
 * that stopped it, with both starting as null.
 */
package com.brilevan.component.cache.image;

import com.brilevan.component.cache.image.image.Image;

public class ImageResult {
    private Image mImage;
    private Throwable mException;

    public void setResult(Image image) {
        mImage = image;
    }

    public Image getResult() {
        return mImage;
    }

    public void setException(Throwable handler) {
        mException = handler;
    }

    public Throwable getException() {
        return mException;
    }
}
