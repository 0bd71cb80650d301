/*
 * Bitmap helpers. processExif rotates a decoded bitmap to match the orientation tag of its source
 * file. compressToBytes and BitmapToBase64Str encode to JPEG at quality 90, the second adding
 * Base64. getBitmapFromView lays a view out at an exact size and renders it into a new ARGB
 * bitmap.
 */
package com.brilevan.common.utils.graph;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 图片工具：按 EXIF 方向转正、压缩成字节、转 Base64 文本、把视图画成图片。
 */
public class ImageUtil {

    private static final int JPEG_QUALITY = 90;

    /**
     * 按图片文件 EXIF 里记录的方向把位图转正；无方向信息或读取失败时原样返回。
     */
    public static Bitmap processExif(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return bitmap;
        }
        int degrees;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only pure rotations are handled; mirrored orientations and unknown values count as 0
            // degrees and return the input.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
                    break;
            }
        } catch (IOException e) {
            return bitmap;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // filter true smooths the rotated pixels. For 90 or 270 degrees width and height swap,
        // e.g. 4000x3000 becomes 3000x4000.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The input is recycled once a new bitmap exists, so callers must use only the returned
        // bitmap afterwards.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /** 压缩成 JPEG 字节 */
    public static byte[] compressToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return out.toByteArray();
    }

    /** 压缩成 JPEG 后的 Base64 文本（不换行），用于上传 */
    public static String BitmapToBase64Str(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return Base64.encodeToString(compressToBytes(bitmap), Base64.NO_WRAP);
    }

    /** 把视图按给定宽高排版后画成位图 */
    public static Bitmap getBitmapFromView(View view, int width, int height) {
        // EXACTLY specs force the given size whatever the view's layout params ask for. Without
        // measure and layout, a detached view would draw at zero size.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
