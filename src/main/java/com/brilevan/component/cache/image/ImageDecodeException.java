/*
 * Unchecked exception carrying a message for a failed image decode.
 */
package com.brilevan.component.cache.image;

public class ImageDecodeException extends RuntimeException {
    public ImageDecodeException(String detailMessage) {
        super(detailMessage);
    }
}
