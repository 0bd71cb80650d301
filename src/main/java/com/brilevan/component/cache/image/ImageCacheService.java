/*
 * Loads local image, GIF and video-thumbnail files into Drawables through one shared instance. It
 * keeps decoded images in a heap-sized memory cache, and offers request objects a disk blob cache
 * and pooled byte buffers through a callback. On a cache miss, get() records the listener as a
 * pending request and queues a job. The job validates the file, resolves an ImageEntry (sample
 * size, cover/stream mode, processor) and joins or starts one ImageRequest per ImageEntry, so
 * concurrent callers share a single decode. When that request finishes, the image is processed,
 * cached and tracked, and every waiting listener is notified. getSync runs the same
 * resolve-and-decode steps on the calling thread.
 */
package com.brilevan.component.cache.image;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import com.brilevan.common.debug.OOMHelper;
import com.brilevan.common.model.MultiHashMap;
import com.brilevan.common.utils.app.AppUtil;
import com.brilevan.common.utils.app.AssertUtil;
import com.brilevan.common.utils.app.OSBuilderVerUtil;
import com.brilevan.common.utils.crypt.SecurityUtils;
import com.brilevan.component.cache.CacheManager;
import com.brilevan.component.cache.common.BlobCache;
import com.brilevan.component.cache.common.BytesBufferPool;
import com.brilevan.component.cache.common.FastLruCache;
import com.brilevan.component.cache.common.WeakCache;
import com.brilevan.component.cache.image.image.BitmapImage;
import com.brilevan.component.cache.image.image.Image;
import com.brilevan.component.cache.image.request.BitmapRequest;
import com.brilevan.component.cache.image.request.GifRequest;
import com.brilevan.component.cache.image.request.GifStreamRequest;
import com.brilevan.component.cache.image.request.ImageRequest;
import com.brilevan.component.cache.image.request.VideoThumbnailRequest;
import com.brilevan.component.cache.image.utils.DecodeUtils;
import com.brilevan.component.cache.image.utils.MediaFile;
import com.brilevan.component.log.LogUtil;
import com.brilevan.component.threadpool.Future;
import com.brilevan.component.threadpool.FutureListener;
import com.brilevan.component.threadpool.PriorityThreadPool;
import com.brilevan.component.threadpool.ThreadPool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Obtained through getInstance. The pending-request, pending-listener and future maps are shared
 * between caller threads and pool workers, and each is guarded by synchronizing on the map itself.
 */
public class ImageCacheService {

    private static final String TAG = "ImageCacheService";

    // 内存计算相关因子
    private static final int MEGABYTE = 1024 * 1024;
    private static final int DEFAULT_HEAP_SIZE = 16; // 16M
    private static final int DEFAULT_BYTES_PER_PIXEL = 4;
    /**
     * Share of the heap used as the memory cache's maximum capacity; on a 64 MB heap this is
     * 8,388,608 bytes.
     */
    private static final float MEMORY_FACTOR = 0.125f;
    /**
     * Share of the heap passed to ImageCache as its second capacity; on a 64 MB heap this is
     * 16,777,216 bytes.
     */
    private static final float MEMORY_REF_FACTOR = 0.25f;

    // 图片大小最大比例限制
    private static final int IMAGE_UPPER_SIZE_MIN = 10 * MEGABYTE;
    /**
     * Per-image byte limit as a share of the heap, floored at IMAGE_UPPER_SIZE_MIN: 64 MB gives
     * 13,421,772 bytes, while the 16 MB default gives 3,355,443, so the 10 MB floor applies.
     */
    private static final float IMAGE_UPPER_SIZE_FACTOR = 0.2f;
    // 对显示质量要求比较高的图片大小最大比例限制
    private static final int PREFER_QUALITY_UPPER_SIZE_MIN = 2 * MEGABYTE;
    /**
     * 64 MB gives 4,194,304 bytes; the 16 MB default gives 1,048,576, so the 2 MB floor applies.
     */
    private static final float PREFER_QUALITY_UPPER_SIZE_FACTOR = 0.0625f;
    // 对显示质量要求比较高的图片，适当放宽scaleRatio
    private static final float PREFER_QUALITY_LOWER_SCALE_RATIO = 1.2f;

    // GIF MimeType
    private static final String MIME_TYPE_GIF = "image/gif";

    // decode options 缓存大小限制
    private static final int DECODE_OPTIONS_CAPACITY = 1000;

    // BlobCache缓存配置
    private static final String BLOB_CACHE_FILE = "img";
    /**
     * Blob cache settings, passed unchanged to CacheManager.getBlobCache when the blob cache is
     * first needed.
     */
    private static final int BLOB_CACHE_VERSION = 1;
    private static final int BLOB_CACHE_MAX_ENTRIES = 2500;
    private static final int BLOB_CACHE_MAX_BYTES = 100 * 1024 * 1024;

    /**
     * Four shared buffers of 200K each, lent to requests through the callback's obtainBytesBuffer
     * and returned through recycleBytesBuffer.
     */
    private static final int BYTESBUFFER_POOL_SIZE = 4;
    private static final int BYTESBUFFER_SIZE = 200 * 1024; // 200K

    private final Context mContext;
    /**
     * Decoded images keyed by ImageEntry; filled by both the async and the sync path, and emptied
     * on OutOfMemoryError.
     */
    final ImageCache<ImageEntry> mLocalCache;
    /**
     * Set in the constructor; checkImageSize compares against the smaller of this and the cache's
     * maximum capacity.
     */
    private final int mImageUpperSize; // 计算一个图片的byte数量的最大值，如果超过的话，深度压缩图片
    private final int mPreferQualityUpperSize; // 针对需要保持高质量显示的图片，如果超过的话，深度压缩图片

    /**
     * Created lazily by retrieveBlobCache on the first blob get or put; volatile so the
     * unsynchronized null checks see the instance published by that synchronized method.
     */
    private volatile BlobCache mBlobCache;
    /**
     * Serializes lookup and insert on the shared BlobCache; the two blob methods take this lock,
     * not the instance monitor.
     */
    private final Object mBlobLock = new Object();

    /**
     * Optional pool set by setThreadPool; while null, getThreadPool falls back to the default
     * pool.
     */
    private PriorityThreadPool mThreadPool;
    /**
     * Maps a request Entry (path plus options) to the ImageEntry resolved for it, so repeated
     * requests reuse one ImageEntry and skip the bounds decode and sample-size work.
     */
    final WeakCache<Entry, ImageEntry> mEntryCache = new WeakCache<>();

    /**
     * In-flight ImageRequest futures per ImageEntry, so cancel can stop a load; an entry is
     * removed when its future completes or is cancelled.
     */
    final HashMap<ImageEntry, Future> mFutures = new HashMap<>();

    /**
     * Listeners waiting on a load of one ImageEntry; the first listener causes the request to be
     * submitted, later ones only join, and the whole set is drained when the load finishes.
     */
    private final MultiHashMap<ImageEntry, ImageCacheListener> mPendingListeners = new MultiHashMap<>();
    /**
     * Listener registered per Entry from get() until its job has joined a load; the job checks it
     * to detect a cancel that happened while it was queued.
     */
    private final MultiHashMap<Entry, ImageCacheListener> mPendingRequests = new MultiHashMap<>();
    private static volatile ImageCacheService sInstance;

    static final BytesBufferPool sBytesBufferPool = new BytesBufferPool(BYTESBUFFER_POOL_SIZE,
            BYTESBUFFER_SIZE);
    /**
     * Bounds-only decode results keyed by path, length and modification time, so a file that
     * changes is decoded again; holds up to 1000 entries.
     */
    private static final FastLruCache<DecodeEntry, BitmapFactory.Options> sDecodedOptions =
            new FastLruCache<>(DECODE_OPTIONS_CAPACITY);

    /**
     * Used by clear(uri) with mLocalCache.remove, so ImageEntries are compared on path alone,
     * ignoring sample size and the other options.
     */
    static final ImageCache.Matcher<ImageEntry> sImageEntryMatcher = new ImageCache.Matcher<ImageEntry>() {
        @Override
        public boolean match(ImageEntry t1, ImageEntry t2) {
            // Two nulls match through the identity check; otherwise both must be non-null with
            // equal paths.
            return t1 == t2 || (t1 != null && t2 != null && equalsStr(t1.mPath, t2.mPath));
        }

        private boolean equalsStr(String s1, String s2) {
            return s1 == s2 || (s1 != null && s1.equals(s2));
        }
    };

    /**
     * Handed to every ImageRequest so it can look in the memory cache, read and write the blob
     * cache, and borrow and return shared byte buffers.
     */
    private final ImageRequest.Callback mRequestCallback = new ImageRequest.Callback() {
        @Override
        public Image getExistedImage(ImageEntry key) {
            return mLocalCache.get(key);
        }

        @Override
        public boolean getBlobCache(ImageEntry key, BytesBufferPool.BytesBuffer buffer) {
            return ImageCacheService.this.getBlobCache(key, buffer);
        }

        @Override
        public void putBlobCache(ImageEntry key, byte[] value) {
            ImageCacheService.this.putBlobCache(key, value);
        }

        @Override
        public BytesBufferPool.BytesBuffer obtainBytesBuffer() {
            return sBytesBufferPool.get();
        }

        @Override
        public void recycleBytesBuffer(BytesBufferPool.BytesBuffer buffer) {
            sBytesBufferPool.recycle(buffer);
        }
    };

    /**
     * Derives every budget from the app's memory class. For a 64 MB class: cache capacity
     * 8,388,608, reference capacity 16,777,216, image limit 13,421,772 and quality limit 4,194,304
     * bytes.
     */
    @SuppressLint("NewApi")
    private ImageCacheService(Context ctx) {
        // Only the application context is kept, because the instance is held in a static field and
        // lives as long as the process.
        mContext = ctx.getApplicationContext();
        ActivityManager am =
                (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass is only called from ECLAIR on; older versions use the 16 MB default.
        int heapSizeInMegaByte = (OSBuilderVerUtil.version() >=
                Build.VERSION_CODES.ECLAIR ? am.getMemoryClass() : DEFAULT_HEAP_SIZE);
        // A non-positive memory class would yield zero budgets, so it falls back to 16 MB.
        if (heapSizeInMegaByte <= 0) {
            heapSizeInMegaByte = DEFAULT_HEAP_SIZE;
        }
        int maxCapacity = (int) (heapSizeInMegaByte * MEGABYTE * MEMORY_FACTOR);
        int maxReferenceCacheCapacity = (int) (heapSizeInMegaByte * MEGABYTE * MEMORY_REF_FACTOR);
        mLocalCache = new ImageCache<>(maxCapacity, maxReferenceCacheCapacity);
        mImageUpperSize = (int) Math.max(heapSizeInMegaByte * MEGABYTE * IMAGE_UPPER_SIZE_FACTOR,
                IMAGE_UPPER_SIZE_MIN);
        mPreferQualityUpperSize = (int) Math.max(heapSizeInMegaByte * MEGABYTE *
                PREFER_QUALITY_UPPER_SIZE_FACTOR, PREFER_QUALITY_UPPER_SIZE_MIN);
    }

    public Drawable get(String uri, ImageCacheListener listener) {
        return get(uri, listener, null);
    }

    /**
     * Returns a Drawable at once only when an image is already cached for an Entry resolved
     * earlier; otherwise it returns null and, if a listener is given, loads on the pool and
     * reports through the listener on a worker thread. With a null listener a miss loads nothing.
     * When addPendingRequest refuses the listener, no job is queued.
     */
    public Drawable get(final String uri, final ImageCacheListener listener, final Options options) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }

        Entry key = generateEntry(uri, options);
        // Only an already mapped ImageEntry is used here, so the bounds decode and sample-size
        // work never run on the caller's thread.
        ImageEntry imageEntry = mEntryCache.get(key);
        if (imageEntry != null) {
            Image cachedImage = mLocalCache.get(imageEntry);
            if (isImageValid(cachedImage)) {
                return createDrawable(imageEntry, cachedImage);
            }
        }
        if (listener == null) {
            return null;
        }
        // Without options, priority defaults to true, which maps to HIGH for both the job and the
        // request.
        final boolean priority = options == null ? Options.DEFAULT_PRIORITY : options.priority;
        if (!addPendingRequest(key, listener)) {
            return null;
        }
        final Entry entry = key;
        PriorityThreadPool threadPool = getThreadPool();
        ThreadPool.Job<Object> job = new ThreadPool.Job<Object>() {
            @Override
            public Object run(final ThreadPool.JobContext jc) {
                jc.setMode(0);
                // canceled, ignore it
                if (!containsPendingRequest(entry, listener)) {
                    return null;
                }
                ImageEntry cachedEntry = mEntryCache.get(entry);
                ImageEntry imageEntry = cachedEntry;
                if (imageEntry == null) {
                    // Resolving here decodes the file's bounds and computes the sample size on the
                    // worker thread.
                    imageEntry = generateImageEntry(entry.mPath, options);
                }

                // A missing or empty file fails for this listener only, and the Entry is not
                // mapped, so a later call checks the file again.
                if (!isFileValid(entry.mPath)) {
                    Throwable t = new FileNotFoundException("file " + entry.mPath
                            + " doesn't exist or is not a file!");
                    handleException(t);
                    removePendingRequest(entry, listener);
                    notifyImageLoadFailed(imageEntry, listener, t);
                    return null;
                }
                // 保证相同资源的引用关系
                if (cachedEntry == null) {
                    // Mapped only after the file check passes; later requests with equal options
                    // then share this ImageEntry instance.
                    mEntryCache.put(entry, imageEntry);
                }
                // Another load for the same ImageEntry may have finished while this job waited in
                // the queue.
                Image cachedImage = mLocalCache.get(imageEntry);
                if (isImageValid(cachedImage)) {
                    removePendingRequest(entry, listener);
                    notifyImageLoadSucceed(imageEntry, listener, createDrawable(imageEntry,
                            cachedImage));
                    return null;
                }
                // Checked again because cancel may have removed the listener while the ImageEntry
                // was being resolved.
                if (containsPendingRequest(entry, listener)) {
                    // addPendingListener如果返回false，说明已有相同的请求在进行，无需重复提交
                    if (addPendingListener(imageEntry, listener)) {
                        ImageRequest request = createRequest(imageEntry);
                        final ImageEntry finalImageEntry = imageEntry;
                        Future future = threadPool.submit(request, new FutureListener<ImageResult>() {
                            @Override
                            public void onFutureDone(Future<ImageResult> future) {
                                // Removed before the result is handled, so a later cancel does not
                                // reach a future that has already finished.
                                synchronized (mFutures) {
                                    mFutures.remove(finalImageEntry);
                                }
                                ImageResult ir = future.get();
                                Image image = null;
                                if (ir != null) {
                                    // The processor runs before caching, so the memory cache holds
                                    // the processed image.
                                    image = processImage(ir.getResult(), finalImageEntry);
                                }
                                // Takes every listener joined for this ImageEntry, including ones
                                // that joined after submission, and empties its slot so the next
                                // miss submits a new request.
                                Collection<ImageCacheListener> listeners = collectPendingListener(
                                        finalImageEntry, null);
                                Throwable t = null;
                                if (ir != null) {
                                    t = ir.getException();
                                }
                                // On OutOfMemoryError this clears the whole memory cache before
                                // the result is checked.
                                handleException(t);
                                if (isImageValid(image)) {
                                    mLocalCache.put(finalImageEntry, image);
                                    trackImage(image);
                                    // A cancelled load still caches a valid image but notifies no
                                    // one; cancelled listeners were already told through
                                    // onCanceled.
                                    if (!future.isCancelled()) {
                                        notifyImageLoadSucceed(finalImageEntry, listeners, createDrawable(finalImageEntry, image));
                                    }
                                } else if (!future.isCancelled()) {
                                    // When the request gives no result, listeners receive a null
                                    // Throwable.
                                    notifyImageLoadFailed(finalImageEntry, listeners,
                                            ir != null ? ir.getException() : t);
                                }
                            }

                            @Override
                            public void onFutureBegin(Future<ImageResult> future) {
                            }
                        }, priority ? PriorityThreadPool.Priority.HIGH : PriorityThreadPool.Priority.NORMAL);

                        // Registered so cancel(uri, listener, options) can find and stop this
                        // load.
                        synchronized (mFutures) {
                            mFutures.put(imageEntry, future);
                        }
                    }
                    // Cleared whether this job submitted the request or joined one already
                    // running; from here on the listener waits in mPendingListeners.
                    removePendingRequest(entry, listener);
                }
                return null;
            }
        };
        // The outer job only resolves and dispatches; the result always comes back through the
        // listener, so this method returns null.
        threadPool.submit(job, priority ? PriorityThreadPool.Priority.HIGH : PriorityThreadPool.Priority.NORMAL);
        return null;
    }

    /**
     * Blocking variant. It never touches the pending maps or futures and does not track the image.
     * It returns null for an empty uri, a missing or empty file, or a failed decode.
     */
    public Drawable getSync(String uri, Options options) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        Entry entry = generateEntry(uri, options);
        ImageEntry cachedEntry = mEntryCache.get(entry);
        ImageEntry imageEntry = cachedEntry;
        if (imageEntry == null) {
            // Resolved on the calling thread, including the bounds decode.
            imageEntry = generateImageEntry(uri, options);
        }
        Image cachedImage = mLocalCache.get(imageEntry);
        if (isImageValid(cachedImage)) {
            return createDrawable(imageEntry, cachedImage);
        }
        if (!isFileValid(uri)) {
            return null;
        }

        // 保证相同资源的引用关系
        if (cachedEntry == null) {
            mEntryCache.put(entry, imageEntry);
        }
        ImageRequest request = createRequest(imageEntry);
        // Runs the request directly with the stub job context instead of submitting it to a pool.
        ImageResult ir = request.run(ThreadPool.JOB_CONTEXT_STUB);
        Image image = ir == null ? null : processImage(ir.getResult(), imageEntry);
        if (isImageValid(image)) {
            // Invalid results are not cached; createDrawable then returns null.
            mLocalCache.put(imageEntry, image);
        }
        return createDrawable(imageEntry, image);
    }

    /**
     * The options must match those given to get, because the Entry is rebuilt from them. The
     * shared load is cancelled only when this was its last listener. onCanceled reaches this
     * listener only if it had already joined a load; while it is still a pending request, removing
     * it just makes the queued job stop.
     */
    public void cancel(String uri, ImageCacheListener listener, Options options) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }

        Entry entry = generateEntry(uri, options);
        removePendingRequest(entry, listener);
        // With no ImageEntry mapped the job has not joined a load, and removing the pending
        // request above is what stops it.
        ImageEntry imageEntry = mEntryCache.get(entry);
        if (imageEntry == null) {
            return;
        }
        Collection<ImageCacheListener> listeners = new ArrayList<>();
        // True only when this listener was the last one for the ImageEntry, so a load shared with
        // other listeners keeps running.
        if (removePendingListener(imageEntry, listener, listeners)) {
            Future future;
            synchronized (mFutures) {
                future = mFutures.remove(imageEntry);
            }
            if (future != null) {
                future.cancel();
            }
        }
        // listeners holds just the removed listener, or nothing when it was not waiting on a load.
        notifyImageLoadCanceled(imageEntry, listeners);
    }

    /**
     * Drops every pending request so queued jobs exit, cancels every in-flight future and sends
     * onCanceled to every listener that had joined a load. Listeners still only in pending
     * requests receive no callback.
     */
    public void cancel() {
        removeAllPendingRequest();
        MultiHashMap<ImageEntry, ImageCacheListener> listenerMap = collectAllPendingListener(null);
        Collection<Future> futures = null;
        // The futures are copied and the map cleared under the lock; the cancels run after the
        // lock is released.
        synchronized (mFutures) {
            if (!mFutures.isEmpty()) {
                futures = new ArrayList<>(mFutures.values());
                mFutures.clear();
            }
        }

        if (futures != null) {
            for (Future future : futures) {
                if (future != null) {
                    future.cancel();
                }
            }
        }

        if (listenerMap != null) {
            for (ImageEntry imageEntry : listenerMap.keySet()) {
                if (imageEntry == null) {
                    continue;
                }

                notifyImageLoadCanceled(imageEntry, listenerMap.get(imageEntry));
            }
        }
    }

    /**
     * Removes from memory every cached image whose path equals uri, whatever its options. The key
     * built here still decodes bounds. The blob cache and the Entry mapping are left as they are.
     */
    public void clear(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        ImageEntry entry = generateImageEntry(uri, null);
        mLocalCache.remove(entry, sImageEntryMatcher);
    }

    /**
     * Cancels all loads first, so no load that is still running is among those cancelled after the
     * cache is emptied.
     */
    public void clear() {
        cancel();
        mLocalCache.clear();
    }

    public int capacity() {
        return mLocalCache.capacity();
    }

    public void setThreadPool(PriorityThreadPool threadPool) {
        mThreadPool = threadPool;
    }

    /**
     * The field is read once into a local, so a concurrent setThreadPool cannot make the null
     * check and the returned value disagree.
     */
    private PriorityThreadPool getThreadPool() {
        PriorityThreadPool priorityThreadPool = mThreadPool;
        return priorityThreadPool == null ? PriorityThreadPool.getDefault() : priorityThreadPool;
    }

    /**
     * A null Throwable returns false at once. Anything else is logged and given to OOMHelper. Only
     * OutOfMemoryError also empties the memory cache, requests garbage collection twice and
     * returns true.
     */
    final boolean handleException(Throwable t) {
        if (t == null) {
            return false;
        }
        LogUtil.e(TAG, "handle exception, thread=" + Thread.currentThread().getId(), t);
        OOMHelper.dumpHprofIfNeeded(mContext, t);

        if (t instanceof OutOfMemoryError) {
            mLocalCache.clear();
            System.gc();
            System.gc();
            return true;
        }
        return false;
    }

    /**
     * The notify helpers do nothing for a null ImageEntry or a null listener collection, skip null
     * elements, pass the entry's path as the uri and call listeners on the current thread.
     */
    private void notifyImageLoadSucceed(ImageEntry imageEntry,
                                        Collection<ImageCacheListener> listeners, Drawable result) {
        if (imageEntry == null || listeners == null) {
            return;
        }
        String uri = imageEntry.mPath;
        for (ImageCacheListener listener : listeners) {
            if (listener == null) {
                continue;
            }
            listener.onSucceed(uri, result);
        }
    }

    private void notifyImageLoadSucceed(ImageEntry imageEntry,
                                        ImageCacheListener listener, Drawable result) {
        if (imageEntry == null || listener == null) {
            return;
        }
        String uri = imageEntry.mPath;
        listener.onSucceed(uri, result);
    }

    private void notifyImageLoadFailed(ImageEntry imageEntry,
                                       Collection<ImageCacheListener> listeners, Throwable t) {
        if (imageEntry == null || listeners == null) {
            return;
        }

        String uri = imageEntry.mPath;
        for (ImageCacheListener listener : listeners) {
            if (listener == null) {
                continue;
            }
            listener.onFailed(uri, t);
        }
    }

    private void notifyImageLoadFailed(ImageEntry imageEntry,
                                       ImageCacheListener listener, Throwable t) {
        if (imageEntry == null || listener == null) {
            return;
        }

        String uri = imageEntry.mPath;
        listener.onFailed(uri, t);
    }

    private void notifyImageLoadCanceled(ImageEntry imageEntry,
                                         Collection<ImageCacheListener> listeners) {
        if (imageEntry == null || listeners == null) {
            return;
        }
        String uri = imageEntry.mPath;
        for (ImageCacheListener listener : listeners) {
            if (listener == null) {
                continue;
            }
            listener.onCanceled(uri);
        }
    }

    // return true if the listener is the first one
    final boolean addPendingListener(ImageEntry entry, ImageCacheListener listener) {
        // The count is read before the add under the same lock, so among concurrent callers for
        // one ImageEntry only the one that finds it empty gets true and submits the request.
        if (listener == null) {
            return false;
        }
        synchronized (mPendingListeners) {
            int count = mPendingListeners.sizeOf(entry);
            mPendingListeners.add(entry, listener);
            return count == 0;
        }
    }

    // return true if there are no listeners left
    private boolean removePendingListener(ImageEntry entry, ImageCacheListener listener,
                                          Collection<ImageCacheListener> outListeners) {
        if (listener == null) {
            return false;
        }
        synchronized (mPendingListeners) {
            // Counted before removal; requiring count above zero keeps an entry that was already
            // drained from reporting true. Example: with two listeners, removing one leaves one
            // and returns false; removing the last returns true.
            int count = mPendingListeners.sizeOf(entry);
            if (outListeners != null) {
                outListeners.clear();
            }
            if (mPendingListeners.remove(entry, listener)) {
                if (outListeners != null) {
                    outListeners.add(listener);
                }
            }
            if (count > 0 && mPendingListeners.sizeOf(entry) == 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Atomically removes all listeners for the entry. With a non-null out, they are copied into
     * out, which is cleared first, and out is returned; with a null out, the removed collection is
     * returned as is, and it can be null.
     */
    final Collection<ImageCacheListener> collectPendingListener(ImageEntry entry,
                                                                Collection<ImageCacheListener> out) {
        Collection<ImageCacheListener> result;
        synchronized (mPendingListeners) {
            result = mPendingListeners.remove(entry);
        }
        if (out != null) {
            out.clear();
            if (result != null) {
                out.addAll(result);
            }
        }
        return out == null ? result : out;
    }

    /**
     * Moves the whole listener map into out under the lock. When out is null and nothing is
     * pending, null is returned.
     */
    private MultiHashMap<ImageEntry, ImageCacheListener> collectAllPendingListener(
            MultiHashMap<ImageEntry, ImageCacheListener> out) {
        synchronized (mPendingListeners) {
            if (out != null) {
                out.clear();
            }

            if (!mPendingListeners.isEmpty()) {
                if (out == null) {
                    out = new MultiHashMap<>();
                }
                out.putAll(mPendingListeners);
                mPendingListeners.clear();
            }
            return out;
        }
    }

    /**
     * A null listener is never registered; otherwise the result is whatever MultiHashMap.add
     * reports.
     */
    private boolean addPendingRequest(Entry entry, ImageCacheListener listener) {
        boolean result;
        if (listener == null) {
            result = false;
        } else {
            synchronized (mPendingRequests) {
                result = mPendingRequests.add(entry, listener);
            }
        }
        return result;
    }

    /**
     * Returns whether the pair was present; a null listener always gives false.
     */
    final boolean removePendingRequest(Entry entry, ImageCacheListener listener) {
        boolean result;
        if (listener == null) {
            result = false;
        } else {
            synchronized (mPendingRequests) {
                result = mPendingRequests.remove(entry, listener);
            }
        }
        return result;
    }

    private void removeAllPendingRequest() {
        synchronized (mPendingRequests) {
            mPendingRequests.clear();
        }
    }

    /**
     * Only a non-null listener registered under this exact Entry counts, so cancel with different
     * options leaves it in place.
     */
    final boolean containsPendingRequest(Entry entry, ImageCacheListener listener) {
        boolean result;
        if (listener == null) {
            result = false;
        } else {
            synchronized (mPendingRequests) {
                result = mPendingRequests.contains(entry, listener);
            }
        }
        return result;
    }

    /**
     * Returns a power-of-two sample size. A clip width or height of zero or less means no limit on
     * that side, and a file whose bounds cannot be read gets 1.
     */
    private int computeSampleSize(String path, Options options) {
        int w = -1;
        int h = -1;
        if (options != null) {
            w = options.clipWidth;
        }
        if (options != null) {
            h = options.clipHeight;
        }
        boolean preferQuality = options == null ? false : options.preferQuality;

        if (w <= 0) {
            w = Integer.MAX_VALUE;
        }
        if (h <= 0) {
            h = Integer.MAX_VALUE;
        }

        BitmapFactory.Options decodeOptions = decodeBounds(path);
        int sampleSize;
        if (decodeOptions == null) {
            sampleSize = 1;
        } else {
            int width = decodeOptions.outWidth;
            int height = decodeOptions.outHeight;

            float scale = 1.0f;
            // Scaling is considered only when the image exceeds the clip on some side; otherwise
            // scale stays 1.
            if (w < width || h < height) {
                float scaleX;
                float scaleY;

                // scaleX is the smaller of the two ratios, scaleY the larger
                if ((float) width / w < (float) height / h) {
                    scaleX = (float) width / w;
                    scaleY = (float) height / h;
                } else {
                    scaleX = (float) height / h;
                    scaleY = (float) width / w;
                }
                if (preferQuality) {
                    // use the smaller scale to keep more detail
                    scale = scaleX;
                } else {
                    // use the geometric mean of both scales
                    scale = (float) Math.sqrt(scaleX * scaleY);
                }

                if (scale < 1.0f) {
                    scale = 1.0f;
                }
            }
            // Worked example, 4000x3000 image, clip 1000x1000, preferQuality off: the ratios are 4
            // and 3, sqrt(12) is about 3.46, and this loop stops at 4 (floorPower 2). 4 / 3.46 is
            // about 1.16, not above 1.2, so the next step keeps 4. On a 64 MB heap the memory
            // check then sees 3,000,000 bytes against an 8,388,608 limit, and the result is
            // sampleSize 4.
            int floorPower = 0;
            // Finds the smallest power of two at or above scale.
            while (scale > 1 << floorPower) {
                floorPower++;
            }
            // Steps one power down when the rounding overshoots scale by more than 1.2 and the
            // image at the current sample fits the quality limit. On a 64 MB heap, 1600x1200
            // clipped to 1000x1000 with preferQuality gives scale 1.2 and floorPower 1; 2/1.2 is
            // about 1.67 and 1,920,000 bytes fit, so floorPower becomes 0. At sample 1 the image
            // needs 7,680,000 bytes, under 8,388,608, so the result is 1.
            if (floorPower > 0 && (1 << floorPower) / scale > PREFER_QUALITY_LOWER_SCALE_RATIO &&
                    checkImageSize(width, height, 1 << floorPower, mPreferQualityUpperSize)) {
                floorPower--;
            }

            // Doubles the sample size until the estimate fits under the smaller of the cache
            // capacity and the image limit, which can undo the step above. With preferQuality on,
            // 4000x3000 clipped to 1000x1000 drops to sample 2, but 12,000,000 bytes exceed
            // 8,388,608, so the result returns to 4.
            while (!checkImageSize(width, height, 1 << floorPower, mImageUpperSize)) {
                floorPower++;
            }

            sampleSize = 1 << floorPower;
        }

        return sampleSize;
    }

    /**
     * An upperSize of zero or less means no limit and returns true; scales below 1 are treated as
     * 1.
     */
    private boolean checkImageSize(int width, int height, float scale, int upperSize) {
        if (upperSize > 0) {
            scale = scale < 1 ? 1 : scale;
            // Estimate uses 4 bytes per pixel; the sample size divides each side, so the pixel
            // count is divided by its square. Example: 4000x3000 at scale 4 gives 750,000 pixels
            // and 3,000,000 bytes.
            int heapbytes = (int) (width * height / (scale * scale)) * DEFAULT_BYTES_PER_PIXEL;
            int limit = Math.min(mLocalCache.maxCapacity(), upperSize);
            if (heapbytes <= limit) {
                return true;
            }
            return false;
        }
        return true;
    }

    private static Entry generateEntry(String path, Options options) {
        return new Entry(path, options);
    }

    /**
     * Turns options into an ImageEntry. Files that are neither video nor GIF are always forced to
     * cover mode. Streaming survives only for a GIF not in cover mode, and videos always get
     * sample size 1. When options are given, imageConfig is used as is, so its null default
     * reaches the request; only null options give RGB_565.
     */
    final ImageEntry generateImageEntry(String path, Options options) {
        ImageProcessor processor = options == null ? Options.DEFAULT_PROCESSOR : options.processor;
        boolean justCover = options == null ? Options.DEFAULT_JUST_COVER : options.justCover;
        boolean tryStream = options == null ? Options.DEFAULT_TRY_STREAM : options.tryStream;

        Bitmap.Config config = options == null ? Options.DEFAULT_IMAGE_CONFIG : options.imageConfig;
        if (!justCover) {
            justCover = !supportMoreThanCover(path);
        }

        if (tryStream) {
            tryStream = !justCover && supportStream(path);
        }

        int sampleSize = supportSampleSize(path) ? computeSampleSize(path, options) : 1;
        ImageEntry imageEntry = new ImageEntry(path, sampleSize, justCover, tryStream, config, processor);
        imageEntry.setExtraOptions(options);
        return imageEntry;
    }

    /**
     * Video is checked first and gets a thumbnail request. A GIF outside cover mode gets a stream
     * or full GIF request. Everything else, including a GIF cover, is decoded as a bitmap.
     */
    final ImageRequest createRequest(ImageEntry entry) {
        if (isVideo(entry.mPath)) {
            return new VideoThumbnailRequest(mContext, entry, mRequestCallback);
        } else if (!entry.mJustCover && isGif(entry.mPath)) {
            if (entry.mTryStream) {
                return new GifStreamRequest(entry, mRequestCallback, entry.mImageConfig);
            } else {
                return new GifRequest(entry, mRequestCallback, entry.mImageConfig);
            }
        } else {
            return new BitmapRequest(entry, mRequestCallback, entry.mImageConfig);
        }
    }

    /**
     * Null for a null or recycled image.
     */
    static Drawable createDrawable(ImageEntry entry, Image image) {
        return !isImageValid(image) ? null : image.createDrawable(entry);
    }

    // 只处理BitmapImage
    final Image processImage(Image image, ImageEntry entry) {
        // Only a BitmapImage with a processor is changed. If the processor throws, returns null or
        // returns the same bitmap, the input image is kept. A new image stores the bitmap's size
        // from before processing in its meta info.
        if (image == null || entry == null) {
            return image;
        }
        ImageProcessor processor = entry.mProcessor;
        if (processor == null || !(image instanceof BitmapImage)) {
            return image;
        }
        Bitmap original = ((BitmapImage) image).getBitmap();
        int w = original.getWidth();
        int h = original.getHeight();
        Bitmap processed = null;
        try {
            processed = processor.doProcess(original, true);
        } catch (Throwable t) {
            handleException(t);
        }
        if (processed == null || processed == original) {
            return image;
        }
        BitmapImage processedImage = new BitmapImage(processed);
        processedImage.getMetaInfo().width = w;
        processedImage.getMetaInfo().height = h;
        return processedImage;
    }

    /**
     * Called only from the asynchronous path after caching.
     */
    final void trackImage(Image image) {
        if (isImageValid(image)) {
            ImageTracker.getInstance(mContext).track(image);
        }
    }

    private static boolean supportSampleSize(String path) {
        return !isVideo(path);
    }

    private static boolean supportMoreThanCover(String path) {
        return isVideo(path) || isGif(path);
    }

    private static boolean supportStream(String path) {
        return isGif(path);
    }

    /**
     * Reads the MIME type from the cached bounds decode, so it costs no extra decode after the
     * first call for a file.
     */
    private static boolean isGif(String path) {
        BitmapFactory.Options options = decodeBounds(path);
        return options != null && MIME_TYPE_GIF.equalsIgnoreCase(options.outMimeType);
    }

    /**
     * Decided from the path through MediaFile, without opening the file.
     */
    private static boolean isVideo(String path) {
        MediaFile.MediaFileType mft = MediaFile.getFileType(path);
        return mft != null && (MediaFile.isVideoFileType(mft.fileType));
    }

    /**
     * Results are cached per path, length and modification time. A decode that throws is logged,
     * returns null and is not cached, so the next call tries again.
     */
    private static BitmapFactory.Options decodeBounds(String path) {
        DecodeEntry decodeEntry = new DecodeEntry(path);
        BitmapFactory.Options options = sDecodedOptions.get(decodeEntry);
        if (options == null) {
            options = new BitmapFactory.Options();
            options.inPreferredConfig = Options.DEFAULT_IMAGE_CONFIG;
            try {
                DecodeUtils.decodeBounds(ThreadPool.JOB_CONTEXT_STUB, path, options);
                sDecodedOptions.put(decodeEntry, options);
            } catch (Throwable t) {
                t.printStackTrace();
                options = null;
            }
        }
        return options;
    }

    private static void recycleImage(Image image) {
        if (image != null && !image.isRecycled()) {
            image.recycle();
        }
    }

    /**
     * Valid means present and not recycled.
     */
    static boolean isImageValid(Image image) {
        return image != null && !image.isRecycled();
    }

    /**
     * Requires an existing regular file of nonzero length; directories and empty files fail.
     */
    static boolean isFileValid(String path) {
        boolean result = false;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.isFile() && file.length() > 0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Synchronized on the instance so only one blob cache is opened. The main process uses "img";
     * other processes add a suffix from SecurityUtils.encrypt of the process name, giving each
     * process its own file.
     */
    private synchronized void retrieveBlobCache(Context context) {
        if (mBlobCache != null) {
            return;
        }
        String blobCacheFileName = AppUtil.isMainProcess(context)
                ? BLOB_CACHE_FILE
                : BLOB_CACHE_FILE + "_" + SecurityUtils.encrypt(AppUtil.myProcessName(context));
        mBlobCache = CacheManager.getBlobCache(context, blobCacheFileName,
                BLOB_CACHE_MAX_ENTRIES, BLOB_CACHE_MAX_BYTES, BLOB_CACHE_VERSION);
    }

    /**
     * Looks up by the CRC64 of the key bytes. A record holds the key bytes followed by the value,
     * so a hit counts only if the stored prefix equals the key bytes, which filters hash
     * collisions. Example: a 20-byte key in a 1020-byte record gives offset 20 and length 1000. An
     * IOException counts as a miss.
     */
    final boolean getBlobCache(ImageEntry key, BytesBufferPool.BytesBuffer bytesBuffer) {
        if (key == null) {
            return false;
        }
        if (mBlobCache == null) {
            retrieveBlobCache(mContext);
            if (mBlobCache == null) {
                return false;
            }
        }

        byte[] keyBytes = key.toBytes();
        long longKey = SecurityUtils.crc64Long(keyBytes);

        try {
            BlobCache.LookupRequest request = new BlobCache.LookupRequest();
            request.key = longKey;
            // The buffer's array is lent to the lookup and read back from the request afterwards
            // into bytesBuffer.
            request.buffer = bytesBuffer.data;
            synchronized (mBlobLock) {
                if (!mBlobCache.lookup(request)) {
                    return false;
                }
            }

            if (isSameKey(keyBytes, request.buffer)) {
                bytesBuffer.data = request.buffer;
                bytesBuffer.offset = keyBytes.length;
                bytesBuffer.length = request.length - bytesBuffer.offset;
                return true;
            }
        } catch (IOException ex) {
            // ignore.
        }
        return false;
    }

    /**
     * Writes the key bytes before the value so getBlobCache can verify the prefix. Null input is
     * skipped, and an IOException is ignored, which leaves the entry unstored.
     */
    final void putBlobCache(ImageEntry key, byte[] value) {
        if (key == null || value == null) {
            return;
        }
        if (mBlobCache == null) {
            retrieveBlobCache(mContext);
            if (mBlobCache == null) {
                return;
            }
        }

        byte[] keyBytes = key.toBytes();
        long longKey = SecurityUtils.crc64Long(keyBytes);

        ByteBuffer buffer = ByteBuffer.allocate(keyBytes.length + value.length);
        buffer.put(keyBytes);
        buffer.put(value);

        synchronized (mBlobLock) {
            try {
                mBlobCache.insert(longKey, buffer.array());
            } catch (IOException ex) {
                // ignore.
            }
        }
    }

    /**
     * Prefix comparison: key2 may be longer than key1, but if it is shorter the result is false.
     */
    private static boolean isSameKey(byte[] key1, byte[] key2) {
        int n = key1.length;
        if (key2.length < n) {
            return false;
        }
        for (int i = 0; i < n; i++) {
            if (key1[i] != key2[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Double-checked creation on the volatile field; the context matters only on the first call,
     * and later calls ignore it.
     */
    public static ImageCacheService getInstance(Context context) {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (ImageCacheService.class) {
            if (sInstance != null) {
                return sInstance;
            }
            sInstance = new ImageCacheService(context);
            return sInstance;
        }
    }

    /**
     * equals and hashCode are final and inherited from Object, so two Options with equal fields
     * never compare equal; Entry is what compares requests by value. copy returns a shallow clone,
     * or null if cloning fails.
     */
    public static class Options implements Cloneable {
        public static final int DEFAULT_CLIP_WIDTH = -1;
        public static final int DEFAULT_CLIP_HEIGHT = -1;
        public static final boolean DEFAULT_PREFER_QUALITY = false;
        public static final boolean DEFAULT_PRIORITY = true;
        public static final boolean DEFAULT_JUST_COVER = true;
        public static final boolean DEFAULT_TRY_STREAM = false;
        public static final Bitmap.Config DEFAULT_IMAGE_CONFIG = Bitmap.Config.RGB_565;
        public static final ImageProcessor DEFAULT_PROCESSOR = null;

        public int clipWidth = DEFAULT_CLIP_WIDTH;
        public int clipHeight = DEFAULT_CLIP_HEIGHT;
        public boolean preferQuality = DEFAULT_PREFER_QUALITY; // 是否尽可能显示高质量的图片，注意这个选项对于内存消耗比较大
        public boolean priority = DEFAULT_PRIORITY;
        public boolean justCover = DEFAULT_JUST_COVER; // 是否图片模式，gif,video就只decode第一帧
        public boolean tryStream = DEFAULT_TRY_STREAM; // 是否尽量使用流(gif)
        /**
         * Defaults to null, not DEFAULT_IMAGE_CONFIG; see generateImageEntry.
         */
        public Bitmap.Config imageConfig = null;
        public ImageProcessor processor = DEFAULT_PROCESSOR;
        public boolean needShowGifAnimation = false;

        @Override
        public final int hashCode() {
            return super.hashCode();
        }

        @Override
        public final boolean equals(Object obj) {
            return super.equals(obj);
        }

        public final Options copy() {
            try {
                return (Options) clone();
            } catch (CloneNotSupportedException cex) {
                cex.printStackTrace();
            }
            return null;
        }
    }

    // the callback methods will run in worker thread
    public interface ImageCacheListener {
        public void onSucceed(String uri, Drawable result);

        /**
         * t can be null when the request produced no result.
         */
        public void onFailed(String uri, Throwable t);

        public void onCanceled(String uri);
    }

    /**
     * Value key for one request: the path plus every option that affects the result. A processor
     * is identified by class name and id, so two processor instances with the same class and id
     * give equal entries.
     */
    static final class Entry {
        final String mPath;
        final int mClipWidth;
        final int mClipHeight;
        final boolean mPreferQuality;
        final boolean mJustCover;
        final boolean mTryStream;
        final Bitmap.Config mImageConfig;
        final String mProcessorId;

        public Entry(String path, Options options) {
            // An empty path fails the assertion; the public methods reject empty uris before
            // building an Entry.
            AssertUtil.assertTrue(!TextUtils.isEmpty(path));
            mPath = path;
            mClipWidth = options != null ? options.clipWidth : Options.DEFAULT_CLIP_WIDTH;
            mClipHeight = options != null ? options.clipHeight : Options.DEFAULT_CLIP_HEIGHT;
            mPreferQuality = options != null ? options.preferQuality : Options.DEFAULT_PREFER_QUALITY;
            mJustCover = options != null ? options.justCover : Options.DEFAULT_JUST_COVER;
            mTryStream = options != null ? options.tryStream : Options.DEFAULT_TRY_STREAM;
            // Options without an imageConfig give null here, which differs from a null Options.
            mImageConfig = options != null ? options.imageConfig : Options.DEFAULT_IMAGE_CONFIG;
            ImageProcessor processor = options != null ? options.processor :
                    Options.DEFAULT_PROCESSOR;
            mProcessorId = processor != null ? processor.getClass().getName() + "#" +
                    processor.id() : null;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null || !(obj instanceof Entry)) {
                return false;
            }

            Entry that = (Entry) obj;
            return equals(this.mPath, that.mPath)
                    && this.mClipWidth == that.mClipWidth
                    && this.mClipHeight == that.mClipHeight
                    && this.mPreferQuality == that.mPreferQuality
                    && this.mJustCover == that.mJustCover
                    && this.mTryStream == that.mTryStream
                    && equals(this.mImageConfig, that.mImageConfig)
                    && equals(this.mProcessorId, that.mProcessorId);
        }

        @Override
        public int hashCode() {
            int result = 17;
            result = 31 * result + hashCode(mPath);
            result = 31 * result + mClipWidth;
            result = 31 * result + mClipHeight;
            result = 31 * result + (mPreferQuality ? 1 : 0);
            result = 31 * result + (mJustCover ? 1 : 0);
            result = 31 * result + (mTryStream ? 1 : 0);
            result = 31 * result + hashCode(mImageConfig);
            result = 31 * result + hashCode(mProcessorId);
            return result;
        }

        /**
         * Null-safe equality: two nulls are equal.
         */
        private static boolean equals(Object x, Object y) {
            return x == null ? y == null : x.equals(y);
        }

        private static int hashCode(Object obj) {
            return obj == null ? 0 : obj.hashCode();
        }
    }

    /**
     * Key for sDecodedOptions. Length and modification time are read once at construction; for a
     * missing file java.io.File reports 0 for both.
     */
    static final class DecodeEntry {
        private final String mPath;
        private final long mLength;
        private final long mModifiedTime;

        public DecodeEntry(String path) {
            AssertUtil.assertTrue(path != null);
            mPath = path;
            File file = new File(path);
            mLength = file.length();
            mModifiedTime = file.lastModified();
        }

        @Override
        public int hashCode() {
            int result = 17;
            result = 31 * result + mPath.hashCode();
            // Folds each long into an int by XOR of its high and low halves.
            result = 31 * result + (int) (mLength ^ (mLength >>> 32));
            result = 31 * result + (int) (mModifiedTime ^ (mModifiedTime >>> 32));
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || !(obj instanceof DecodeEntry)) {
                return false;
            }

            DecodeEntry that = (DecodeEntry) obj;
            return this.mPath.equals(that.mPath) &&
                    this.mLength == that.mLength &&
                    this.mModifiedTime == that.mModifiedTime;
        }
    }
}
