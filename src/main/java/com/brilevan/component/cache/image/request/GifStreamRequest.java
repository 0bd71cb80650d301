/*
 * Applies the same choice of paths as the frame-decoding GIF request, but instead of decoding
 * frames up front it wraps the file path and sample size in a GifStreamImage. Unrecycled images
 * the callback already holds are returned directly. Cover-only entries, files over 10 MiB and a
 * GifStreamImage constructor that throws all fall back to a BitmapRequest on the same entry and
 * job context.
 */
package com.brilevan.component.cache.image.request;

import android.graphics.Bitmap;

import com.brilevan.component.cache.image.ImageEntry;
import com.brilevan.component.cache.image.ImageResult;
import com.brilevan.component.cache.image.image.GifStreamImage;
import com.brilevan.component.cache.image.image.Image;
import com.brilevan.component.threadpool.ThreadPool;

import java.io.File;

public final class GifStreamRequest extends ImageRequest {

    private static final int MEGABYTE = 1024 * 1024;
    private static final long MAX_GIF_FILE_LENGTH = 10 * MEGABYTE;

    public GifStreamRequest(ImageEntry imageEntry, Callback callback, Bitmap.Config preferredConfig) {
        super(imageEntry, callback, preferredConfig);
    }

    @Override
    public ImageResult run(final ThreadPool.JobContext jc) {
        ImageResult imageResult = new ImageResult();
        if (!jc.isCancelled()) {
            ImageEntry imageEntry = getImageEntry();
            ImageRequest.Callback callback = getCallback();
            Image image = callback.getExistedImage(imageEntry);
            if (image != null && !image.isRecycled()) {
                imageResult.setResult(image);
            } else if (imageEntry.mJustCover) {
                imageResult = requestBitmap(jc);
            } else if (MAX_GIF_FILE_LENGTH > 0 &&
                    new File(imageEntry.mPath).length() > MAX_GIF_FILE_LENGTH) {
                imageResult = requestBitmap(jc);
            } else {
                jc.setMode(1);
                GifStreamImage gifStreamImage = null;
                try {
                    gifStreamImage = new GifStreamImage(imageEntry.mPath, imageEntry.mSampleSize);
                } catch (final Throwable e) {
                    // This exception is discarded when the fallback result replaces imageResult
                    // below.
                    imageResult.setException(e);
                }
                if (gifStreamImage == null) {
                    imageResult = requestBitmap(jc);
                } else {
                    imageResult.setResult(gifStreamImage);
                }
            }
        }
        return imageResult;
    }

    private ImageResult requestBitmap(ThreadPool.JobContext jc) {
        BitmapRequest bitmapRequest = new BitmapRequest(getImageEntry(), getCallback(),
                getPreferredConfig());
        return bitmapRequest.run(jc);
    }

}
