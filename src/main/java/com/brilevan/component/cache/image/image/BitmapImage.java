/*
 * Wraps one decoded bitmap as a cacheable Image. The width and height are recorded once at
 * construction, size is the bitmap's pixel memory, and recycle and isRecycled pass straight to the
 * bitmap. Each drawable it creates shares that one bitmap.
 */
package com.brilevan.component.cache.image.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.brilevan.component.cache.image.ImageEntry;

/**
 * 单张位图
 */
public class BitmapImage extends Image {

    /**
     * Size of the image before any processing.
     */
    public static class MetaInfo {
        public int width;
        public int height;
    }

    private final Bitmap mBitmap;
    private final MetaInfo mMetaInfo = new MetaInfo();

    public BitmapImage(Bitmap bitmap) {
        mBitmap = bitmap;
        // The dimensions are copied here, so getMetaInfo keeps reporting them after the bitmap is
        // recycled.
        mMetaInfo.width = bitmap.getWidth();
        mMetaInfo.height = bitmap.getHeight();
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public MetaInfo getMetaInfo() {
        return mMetaInfo;
    }

    @Override
    public int size() {
        // Row stride times row count: a 100 px wide ARGB_8888 bitmap has 400 row bytes, so 50 rows
        // give 20000 bytes.
        return mBitmap.getRowBytes() * mBitmap.getHeight();
    }

    @Override
    public boolean isRecycled() {
        return mBitmap.isRecycled();
    }

    @Override
    public void recycle() {
        mBitmap.recycle();
    }

    @SuppressWarnings("deprecation")
    @Override
    public Drawable createDrawable(ImageEntry entry) {
        return new BitmapDrawable(mBitmap);
    }

    @Override
    public boolean isTrackable() {
        // Marks the bitmap as one ImageTracker may recycle after this image is collected.
        return true;
    }
}
