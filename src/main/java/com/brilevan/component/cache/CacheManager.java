/*
 * Hands out one BlobCache per file name. The cache is created on the first request, in a directory
 * of that name under the app's cache directory, and is shared after that. The lock on sCacheMap
 * keeps concurrent first calls from creating two instances.
 */
package com.brilevan.component.cache;

import android.content.Context;
import android.util.Log;

import com.brilevan.component.cache.common.BlobCache;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * 按文件名共享 {@link BlobCache}，缓存文件位于应用的缓存目录下
 */
public class CacheManager {

    private static final String TAG = "CacheManager";

    private static final HashMap<String, BlobCache> sCacheMap = new HashMap<String, BlobCache>();

    /**
     * Returns null when the cache cannot be opened; callers then run without it.
     */
    public static BlobCache getBlobCache(Context context, String filename, int maxEntries,
                                         int maxBytes, int version) {
        synchronized (sCacheMap) {
            BlobCache cache = sCacheMap.get(filename);
            // The size limits and version apply only at creation; later calls with other values
            // get the existing cache. A failed open is not stored, so the next call tries again.
            if (cache == null) {
                File path = new File(context.getCacheDir(), filename);
                try {
                    cache = new BlobCache(path.getAbsolutePath(), maxEntries, maxBytes, version);
                    sCacheMap.put(filename, cache);
                } catch (IOException e) {
                    Log.e(TAG, "cannot open blob cache " + path, e);
                }
            }
            return cache;
        }
    }
}
