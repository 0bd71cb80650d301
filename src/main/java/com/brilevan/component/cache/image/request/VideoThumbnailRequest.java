/*
 * Builds a thumbnail bitmap for a video file as a thread-pool job. It returns an unrecycled image
 * the callback already holds; otherwise it asks ThumbnailUtils to create a thumbnail from the
 * path. If that gives nothing, it looks the path up in the MediaStore external video table and
 * fetches the stored thumbnail for the matching row's id. It never reads or writes the blob cache
 * and ignores the entry's sample size.
 */
package com.brilevan.component.cache.image.request;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.brilevan.common.utils.app.AssertUtil;
import com.brilevan.common.utils.app.OSBuilderVerUtil;
import com.brilevan.component.cache.image.ImageDecodeException;
import com.brilevan.component.cache.image.ImageEntry;
import com.brilevan.component.cache.image.ImageResult;
import com.brilevan.component.cache.image.image.BitmapImage;
import com.brilevan.component.cache.image.image.Image;
import com.brilevan.component.threadpool.ThreadPool;

import java.io.File;

// A request to a video thumbnail image.
public class VideoThumbnailRequest extends ImageRequest {

    private static final String FILE_URL_PREFIX = "file://";
    /**
     * DISTINCT is placed before the id column so that duplicate rows collapse; only the id column
     * is read from the results.
     */
    private static final String[] PROJECTION_VIDEO = new String[] {
            "DISTINCT " + MediaStore.Video.Media._ID,
            MediaStore.Video.VideoColumns.DATA
    };

    // MINI_KIND
    private static final int THUMBNAIL_KIND = 1;

    private final Context mContext;

    public VideoThumbnailRequest(Context context, ImageEntry imageEntry, Callback callback) {
        super(imageEntry, callback, null);
        AssertUtil.assertTrue(context != null);
        mContext = context;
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
                Bitmap bitmap = null;
                try {
                    // The MediaStore lookup runs only when direct creation returns null; an
                    // exception from direct creation skips the lookup entirely.
                    bitmap = createVideoThumbnail(imageEntry.mPath);
                    if (bitmap == null) {
                        bitmap = queryVideoThumbnail(imageEntry.mPath);
                    }
                } catch (Throwable e) {
                    imageResult.setException(e);
                }
                // When both sources give nothing without throwing, the error names the absolute
                // path and the file length.
                if (bitmap == null) {
                    if (imageResult.getException() == null) {
                        File file = new File(imageEntry.mPath);
                        imageResult.setException(new ImageDecodeException("fail to decode file " +
                                file.getAbsolutePath() + ", length=" + file.length()));
                    }
                } else if (jc.isCancelled()) {
                    bitmap.recycle();
                } else {
                    imageResult.setResult(new BitmapImage(bitmap));
                }
            }
        }
        return imageResult;
    }

    private Bitmap createVideoThumbnail(final String filePath) {
        // Below version 8 this returns null without trying, so run goes on to the MediaStore
        // lookup.
        return OSBuilderVerUtil.version() < 8 ? null :
                ThumbnailUtils.createVideoThumbnail(filePath, THUMBNAIL_KIND);
    }

    private Bitmap queryVideoThumbnail(final String filePath) {
        Bitmap bitmap = null;
        // Below version 5 no query is made, and null is returned.
        if (OSBuilderVerUtil.version() >= 5) {
            Cursor cursor = null;
            try {
                cursor = queryVideoCursor(filePath);
                // Only the first matching row is used, and the cursor is closed in finally even
                // when getThumbnail throws.
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(
                                cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        bitmap = MediaStore.Video.Thumbnails.getThumbnail(mContext.getContentResolver(), id,
                                THUMBNAIL_KIND, null);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return bitmap;
    }

    public Cursor queryVideoCursor(final String filePath) {
        // The stored data path is compared without case, so /sdcard/A.mp4 and /sdcard/a.mp4 match
        // the same row.
        final String where = MediaStore.Video.VideoColumns.DATA + "=?" + " COLLATE NOCASE";
        // String.valueOf turns a null path into the text "null" rather than passing null as the
        // selection argument.
        final String[] whereArgs = new String[] { String.valueOf(processPath(filePath)) };
        return mContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                PROJECTION_VIDEO, where, whereArgs, null);
    }

    private static String processPath(final String filePath) {
        String path = null;
        if (TextUtils.isEmpty(filePath)) {
            path = null;
        } else {
            path = filePath;
            if (path.startsWith(FILE_URL_PREFIX)) {
                path = path.substring(FILE_URL_PREFIX.length());
            }
            if (!path.startsWith(File.separator)) {
                path = File.separator + path;
            }
        }
        return path;
    }

}
