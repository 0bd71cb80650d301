/*
 * Base for image-loading jobs run on the thread pool. It holds the entry to load, the callback
 * that supplies held images and blob-cache buffers, and the preferred bitmap config, while
 * subclasses implement run to produce an ImageResult.
 */
package com.brilevan.component.cache.image.request;

import android.graphics.Bitmap;

import com.brilevan.common.utils.app.AssertUtil;
import com.brilevan.component.cache.common.BytesBufferPool;
import com.brilevan.component.cache.image.ImageEntry;
import com.brilevan.component.cache.image.ImageResult;
import com.brilevan.component.cache.image.image.Image;
import com.brilevan.component.threadpool.ThreadPool;

public abstract class ImageRequest
        implements ThreadPool.Job<ImageResult> {

    /**
     * Each request calls getExistedImage first; BitmapRequest pairs every obtainBytesBuffer with
     * recycleBytesBuffer around getBlobCache, and calls putBlobCache only for downsampled decodes.
     */
    public interface Callback {
        Image getExistedImage(ImageEntry imageEntry);

        BytesBufferPool.BytesBuffer obtainBytesBuffer();

        boolean getBlobCache(ImageEntry imageEntry, BytesBufferPool.BytesBuffer buffer);

        void putBlobCache(ImageEntry imageEntry, byte[] bytes);

        void recycleBytesBuffer(BytesBufferPool.BytesBuffer buffer);
    }

    private final ImageEntry mEntry;
    private final Callback mCallback;
    private final Bitmap.Config mPreferredConfig;

    public ImageRequest(ImageEntry mEntry, Callback mCallback, Bitmap.Config mPreferredConfig) {
        super();
        // Entry and callback must be non-null, while the preferred config may be null, as video
        // thumbnail requests pass it.
        AssertUtil.assertTrue(mEntry != null && mCallback != null);
        this.mEntry = mEntry;
        this.mCallback = mCallback;
        this.mPreferredConfig = mPreferredConfig;
    }

    protected final ImageEntry getImageEntry() {
        return mEntry;
    }

    protected final Callback getCallback() {
        return mCallback;
    }

    protected final Bitmap.Config getPreferredConfig() {
        return mPreferredConfig;
    }

}
