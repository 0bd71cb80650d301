package com.brilevan.component.cache.image;

import android.graphics.Bitmap;

public abstract class ImageProcessor {
    /**
     * 处理 bitmap，返回处理后的结果<br/>
     * 框架会负责回收 processed 之前的 Bitmap
     */
    public abstract Bitmap process(Bitmap bitmap);

    /**
     * 对于每一个 Processor，我们需要给出一个唯一的 id<br/>
     * 有了 id 才可以对不同的 Processor 结果进行缓存
     */
    public abstract String id();

    /**
     * Recycles the input only if process() returned a different non-null bitmap. A null result
     * hands back the input unchanged.
     */
    public final Bitmap doProcess(Bitmap bitmap, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = process(bitmap);
        if (result != null && result != bitmap) {
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = result;
        }
        return bitmap;
    }
}
