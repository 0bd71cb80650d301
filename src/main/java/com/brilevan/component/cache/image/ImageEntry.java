/*
 * Describes one image request and derives a single identifying string from its settings. Equality,
 * the hash code and the byte form all come from that string. The clip size is set later through
 * setExtraOptions and takes no part in identity.
 */
package com.brilevan.component.cache.image;

import android.graphics.Bitmap;

import com.brilevan.common.utils.app.AssertUtil;
import com.brilevan.common.utils.crypt.SecurityUtils;

import java.io.File;

/**
 * The information hold class for image request.<br/>
 * 
 */
public final class ImageEntry {
    public final String mPath;
    public final int mSampleSize;
    public final boolean mJustCover;
    public int mClipWidth = -1;
    public int mClipHeight = -1;
    public final boolean mTryStream;
    public final Bitmap.Config mImageConfig;
    public final ImageProcessor mProcessor;
    /**
     * Built once in the constructor. File length and modification time are read at that point, so
     * later changes to the file do not alter it.
     */
    private final String mSum;

    ImageEntry(String path, int sampleSize, boolean justCover, boolean tryStream, Bitmap.Config config, ImageProcessor processor) {
        AssertUtil.assertTrue(path != null);
        if (sampleSize < 1)
            sampleSize = 1;
        mPath = path;
        mSampleSize = sampleSize;
        mJustCover = justCover;
        mTryStream = tryStream;
        mImageConfig = config;
        mProcessor = processor;
        // Example: a missing file "/a.jpg" with sample size 0 (raised to 1), justCover true,
        // tryStream false, config ARGB_8888 and no processor gives "/a.jpg-1-1-0-ARGB_8888".
        StringBuilder stringBuilder = new StringBuilder(path);
        File file = new File(path);
        if (file.exists()) {
            stringBuilder.append('-').append(file.length());
            stringBuilder.append('-').append(file.lastModified());
        }
        stringBuilder.append('-').append(sampleSize);
        stringBuilder.append('-').append(justCover ? 1 : 0);
        stringBuilder.append('-').append(tryStream ? 1 : 0);
        stringBuilder.append('-').append(config);
        if (processor != null) {
            // Using the class name plus the id lets two processors of the same class with
            // different ids produce distinct keys.
            stringBuilder.append('-').append(processor.getClass().getName()).append('#').append(processor.id());
        }
        mSum = stringBuilder.toString();
    }

    final void setExtraOptions(ImageCacheService.Options options) {
        // A null options object resets both clip sizes to -1.
        mClipWidth = options == null ? -1 : options.clipWidth;
        mClipHeight = options == null ? -1 : options.clipHeight;
    }

    final byte[] toBytes() {
        return SecurityUtils.getBytes(mSum);
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o != null) {
            if (o instanceof ImageEntry) {
                ImageEntry other = (ImageEntry) o;
                boolean tmpEquals = equalsObject(mSum, other.mSum);
                result = tmpEquals;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        return hashCodeObject(mSum);
    }

    private static boolean equalsObject(Object o1, Object o2) {
        return (o1 == null) ? (o2 == null) : o1.equals(o2);
    }

    private static int hashCodeObject(Object o) {
        return (o == null) ? 0 : o.hashCode();
    }
}
