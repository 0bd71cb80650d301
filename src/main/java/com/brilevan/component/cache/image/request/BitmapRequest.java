/*
 * Produces a bitmap for an image entry as a thread-pool job. It first reuses an unrecycled image
 * the callback already holds, then tries to decode bytes the callback finds in its blob cache, and
 * finally decodes the file at the entry's path with the entry's sample size. Each finished decode
 * ends in the returned ImageResult as either an image or an exception, while a cancelled job
 * returns an empty result. Downsampled file decodes are compressed and written back through the
 * callback's putBlobCache, so later requests for the entry can be served from the blob path.
 */
package com.brilevan.component.cache.image.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brilevan.common.utils.graph.ImageUtil;
import com.brilevan.component.cache.common.BytesBufferPool;
import com.brilevan.component.cache.image.ImageDecodeException;
import com.brilevan.component.cache.image.ImageEntry;
import com.brilevan.component.cache.image.ImageResult;
import com.brilevan.component.cache.image.image.BitmapImage;
import com.brilevan.component.cache.image.image.Image;
import com.brilevan.component.cache.image.utils.DecodeUtils;
import com.brilevan.component.log.AFLog;
import com.brilevan.component.threadpool.ThreadPool;

import java.io.File;

public final class BitmapRequest extends ImageRequest {

    public BitmapRequest(ImageEntry imageEntry, Callback callback, Bitmap.Config preferredConfig) {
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
            } else {
                jc.setMode(1);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = getPreferredConfig();
                // Dithering is turned on only for RGB_565, where the reduced colour depth can show
                // banding.
                if (options.inPreferredConfig == Bitmap.Config.RGB_565) {
                    options.inDither = true;
                }
                long decodeBegin = System.currentTimeMillis();
                // The buffer comes from the callback and is handed back in the finally block,
                // including on the early returns inside the try.
                BytesBufferPool.BytesBuffer buffer = callback.obtainBytesBuffer();
                Throwable blobError = null;
                try {
                    // A true result means the buffer's data, offset and length now hold cached
                    // encoded bytes for this entry; if decoding them gives null, control falls
                    // through to the file decode.
                    boolean hasBlob = callback.getBlobCache(imageEntry, buffer);
                    if (jc.isCancelled()) {
                        return imageResult;
                    }
                    if (hasBlob) {
                        Bitmap bitmap = DecodeUtils.decode(jc, buffer.data, buffer.offset, buffer.length, options);
                        if (bitmap != null) {
                            imageResult.setResult(new BitmapImage(bitmap));
                            return imageResult;
                        }
                    }
                } catch (Throwable e) {
                    // A blob failure is remembered rather than reported, so the file decode still
                    // runs; this error is used only if that decode also yields nothing and has no
                    // exception of its own.
                    blobError = e;
                } finally {
                    callback.recycleBytesBuffer(buffer);
                }
                String path = imageEntry.mPath;
                // Sample size is set only after the blob decode, so it applies to the file alone:
                // with mSampleSize 4 a 4000x3000 file decodes to about 1000x750.
                options.inSampleSize = imageEntry.mSampleSize;
                Bitmap bitmap = null;
                try {
                    bitmap = DecodeUtils.decode(jc, path, options);
                    final long fileLength = new File(path).length();
                    AFLog.i("ImageDecode", "decode file:" + path + " ,length:" + fileLength +
                            " ,time:" + (System.currentTimeMillis() - decodeBegin));
                } catch (final Throwable e) {
                    imageResult.setException(e);
                }
                // Exception precedence is the file decode's own error, then the remembered blob
                // error, then a generic ImageDecodeException naming the absolute path and the file
                // length.
                if (bitmap == null) {
                    if (imageResult.getException() == null && blobError != null) {
                        imageResult.setException(blobError);
                    }
                    if (imageResult.getException() == null) {
                        File file = new File(path);
                        imageResult.setException(new ImageDecodeException("fail to decode file " + file.getAbsolutePath()
                                + ", length=" + file.length()));
                    }
                } else if (jc.isCancelled()) {
                    // A bitmap that finishes decoding after cancellation is recycled, and the
                    // result stays empty.
                    bitmap.recycle();
                } else {
                    // EXIF processing runs before compression, so any cached bytes come from the
                    // bitmap that processExif returns.
                    bitmap = ImageUtil.processExif(bitmap, path);
                    // Only downsampled decodes are written to the blob cache; a failure while
                    // compressing or storing is ignored, and the bitmap is still returned.
                    if (imageEntry.mSampleSize > 1) {
                        try {
                            byte[] bytes = ImageUtil.compressToBytes(bitmap);
                            if (jc.isCancelled()) {
                                bitmap.recycle();
                                return imageResult;
                            }
                            callback.putBlobCache(imageEntry, bytes);
                        } catch (final Throwable e) { }
                    }
                    imageResult.setResult(new BitmapImage(bitmap));
                }
            }
        }
        return imageResult;
    }

}
