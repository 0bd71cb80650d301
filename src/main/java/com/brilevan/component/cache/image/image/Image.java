package com.brilevan.component.cache.image.image;

import android.graphics.drawable.Drawable;

import com.brilevan.component.cache.image.ImageEntry;

/**
 * 解码得到的图片，由 {@link com.brilevan.component.cache.image.ImageCacheService} 缓存
 */
public abstract class Image {

    /**
     * Bytes held in memory; the memory cache weighs entries by it.
     */
    public abstract int size();

    public abstract boolean isRecycled();

    public abstract void recycle();

    /**
     * A new drawable showing this image. Drawables of one image share its bitmaps.
     */
    public abstract Drawable createDrawable(ImageEntry entry);

    /**
     * Whether ImageTracker may recycle this image's bitmap after the image is collected.
     */
    public boolean isTrackable() {
        return false;
    }
}
