package com.brilevan.component.cache.image.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brilevan.component.cache.image.ImageDecodeException;
import com.brilevan.component.threadpool.ThreadPool;

/**
 * 位图解码，已取消的任务不再解码
 */
public class DecodeUtils {

    /**
     * Fills outWidth, outHeight and outMimeType of the options without decoding pixels.
     *
     * @throws ImageDecodeException when the file is missing or not a decodable image
     */
    public static void decodeBounds(ThreadPool.JobContext jc, String path, BitmapFactory.Options options) {
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(path, options);
        } finally {
            options.inJustDecodeBounds = false;
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new ImageDecodeException("fail to decode bounds of " + path);
        }
    }

    /**
     * Returns null when the job is cancelled or the bytes cannot be decoded.
     */
    public static Bitmap decode(ThreadPool.JobContext jc, byte[] data, int offset, int length,
                                BitmapFactory.Options options) {
        if (jc.isCancelled()) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, offset, length, options);
    }

    /**
     * Returns null when the job is cancelled or the file cannot be decoded.
     */
    public static Bitmap decode(ThreadPool.JobContext jc, String path, BitmapFactory.Options options) {
        if (jc.isCancelled()) {
            return null;
        }
        return BitmapFactory.decodeFile(path, options);
    }
}
