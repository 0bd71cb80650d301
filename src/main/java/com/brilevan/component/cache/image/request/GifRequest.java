/*
 * Loads an animated GIF for an image entry as a list of frames, with each frame bitmap downscaled
 * by the entry's sample size and paired with its delay. An unrecycled image the callback already
 * holds is returned as it is. Entries marked mJustCover, files larger than MAX_GIF_FILE_LENGTH,
 * and GIFs that fail to decode or have no frames go to a BitmapRequest built from the same entry,
 * callback and config. Those cases therefore end in a single static bitmap or in that request's
 * error.
 */
package com.brilevan.component.cache.image.request;

import android.graphics.Bitmap;

import com.brilevan.common.utils.graph.GifDecoder;
import com.brilevan.component.cache.image.ImageEntry;
import com.brilevan.component.cache.image.ImageResult;
import com.brilevan.component.cache.image.image.GifImage;
import com.brilevan.component.cache.image.image.Image;
import com.brilevan.component.threadpool.ThreadPool;

import java.io.File;
import java.io.FileInputStream;

public final class GifRequest extends ImageRequest {

    private static final int MEGABYTE = 1024 * 1024;
    /**
     * 10 * 1024 * 1024 = 10485760, compared against the file length in bytes.
     */
    private static final long MAX_GIF_FILE_LENGTH = 10 * MEGABYTE;

    public GifRequest(ImageEntry imageEntry, Callback callback, Bitmap.Config preferredConfig) {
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
                GifImage gifImage = null;
                // The sample size also serves as a divisor for frame dimensions; a value of 1 or
                // less leaves frames unscaled.
                final float scaleFactor = imageEntry.mSampleSize;
                try {
                    GifDecoder gifDecoder = new GifDecoder();
                    gifDecoder.read(new FileInputStream(imageEntry.mPath));
                    int frameCount = gifDecoder.getFrameCount();
                    if (frameCount > 0) {
                        gifImage = new GifImage();
                        for (int i = 0; i < frameCount ; i++) {
                            Bitmap bitmap = gifDecoder.getFrame(i);
                            if (scaleFactor > 1) {
                                // Dimensions round to the nearest pixel: with factor 2 a 101x75
                                // frame becomes (int)(50.5+0.5)=51 by (int)(37.5+0.5)=38.
                                Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap,
                                        (int)((bitmap.getWidth() / scaleFactor) + 0.5f),
                                        (int)((bitmap.getHeight() / scaleFactor) + 0.5f), false);
                                // The source frame is recycled only when a distinct scaled copy
                                // exists, because createScaledBitmap may return the same bitmap.
                                if (scaleBitmap != null && scaleBitmap != bitmap) {
                                    bitmap.recycle();
                                    bitmap = scaleBitmap;
                                }
                            }
                            int delay = gifDecoder.getDelay(i);
                            GifImage.Frame frame = new GifImage.Frame(bitmap, delay);
                            gifImage.addFrame(frame);
                        }
                    }
                } catch (final Throwable e) {
                    // Any failure in the loop drops the partly built GifImage, and the
                    // BitmapRequest result below replaces imageResult, so the exception recorded
                    // here is not returned.
                    imageResult.setException(e);
                    gifImage = null;
                }
                if (gifImage == null) {
                    imageResult = requestBitmap(jc);
                } else {
                    imageResult.setResult(gifImage);
                }
            }
        }
        return imageResult;
    }

    /**
     * The fallback runs on the same job context, so cancelling this job also stops the bitmap
     * decode.
     */
    private ImageResult requestBitmap(ThreadPool.JobContext jc) {
        BitmapRequest bitmapRequest = new BitmapRequest(getImageEntry(), getCallback(),
                getPreferredConfig());
        return bitmapRequest.run(jc);
    }

}
