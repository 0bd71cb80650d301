/*
 * Two-level in-memory cache of Image objects keyed by K. The first level is a size-bounded LRU map
 * holding strong references. It is backed by a second LRU map of soft references that the garbage
 * collector may clear. Every lookup and removal, and every put, first drains the reference queue
 * so that soft entries whose image was collected leave the second map. Lookups prefer the strong
 * level and fall back to the soft one.
 */
package com.brilevan.component.cache.image;

import com.brilevan.component.cache.common.ExtendLruCache;
import com.brilevan.component.cache.image.image.Image;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

/**
 * Memory cache for {@link Image} objects.
 * 
 */
class ImageCache<K> {
    /**
     * Lower bound for each level's size; put treats a level whose max size is not above this value
     * as disabled and never stores into it.
     */
    final private static int EMPTY_CAPACITY = 1;

    private final ExtendLruCache<K, ImageEntry<K>> mLruCache;
    private final ExtendLruCache<K, SoftImageEntry<K>> mRefLruCache;
    private ReferenceQueue<Image> mRefQueue = new ReferenceQueue<Image>();

    /**
     * Sizes below 1 are raised to 1. The one-argument constructor passes a refCapacity of 0, which
     * leaves the soft level at size 1, so it stays empty.
     */
    public ImageCache(int capacity, int refCapacity) {
        if (capacity < EMPTY_CAPACITY)
            capacity = EMPTY_CAPACITY;
        if (refCapacity < EMPTY_CAPACITY)
            refCapacity = EMPTY_CAPACITY;
        // Both levels weigh an entry by the image size captured when the entry was made, so
        // capacities are counted in the units of Image.size().
        mLruCache = new ExtendLruCache<K, ImageEntry<K>>(capacity) {
            @Override
            protected int sizeOf(K key, ImageEntry<K> entry) {
                return entry.mSize;
            }
        };
        mRefLruCache = new ExtendLruCache<K, SoftImageEntry<K>>(refCapacity) {
            @Override
            protected int sizeOf(K key, SoftImageEntry<K> entry) {
                return entry.mSize;
            }
        };
    }

    public ImageCache(int capacity) {
        this(capacity, 0);
    }

    public synchronized Image get(K key) {
        clearUpRefMap();
        final ImageEntry<K> entry = mLruCache.get(key);
        final SoftImageEntry<K> refEntry = mRefLruCache.get(key);

        // A soft entry returns null once its image has been collected, so a map hit can still
        // yield null here.
        Image result = (entry == null) ? null : entry.get();
        if (result == null) {
            result = (refEntry == null) ? null : refEntry.get();
        }
        return result;
    }

    public synchronized void put(K key, Image value) {
        clearUpRefMap();
        if (value == null)
            return;
        if (value.isRecycled()) {
            return;
        }
        // Example: new ImageCache(10) gives the strong level size 10 and the soft level size 1, so
        // only this first put runs.
        if (mLruCache.maxSize() > EMPTY_CAPACITY) {
            mLruCache.put(key, new ImageEntry<K>(key, value));
        }
        if (mRefLruCache.maxSize() > EMPTY_CAPACITY) {
            mRefLruCache.put(key, new SoftImageEntry<K>(key, value, mRefQueue));
        }
    }

    public synchronized Image remove(K key) {
        clearUpRefMap();
        final ImageEntry<K> entry = mLruCache.remove(key);
        final SoftImageEntry<K> refEntry = mRefLruCache.remove(key);

        Image result = (entry == null) ? null : entry.get();
        if (result == null) {
            result = (refEntry == null) ? null : refEntry.get();
        }
        return result;
    }

    /**
     * 参见 {@link ExtendLruCache.Matcher}
     */
    public synchronized void remove(K trigger, Matcher<K> matcher) {
        clearUpRefMap();
        mLruCache.remove(trigger, matcher);
        mRefLruCache.remove(trigger, matcher);
    }

    public interface Matcher<V> extends ExtendLruCache.Matcher<V> {
    }

    public synchronized void clear() {
        mLruCache.clear();
        mRefLruCache.clear();
        // Soft entries made before this point stay registered with the old queue, which is no
        // longer polled; both maps are already empty, so nothing is left for it to purge.
        mRefQueue = new ReferenceQueue<Image>();
    }

    public int capacity() {
        return mLruCache.maxSize();
    }

    public int maxCapacity() {
        // Counts the soft level's clamped size of 1 even when that level is disabled.
        return Math.max(mLruCache.maxSize(), mRefLruCache.maxSize());
    }

    @SuppressWarnings("unchecked")
    private void clearUpRefMap() {
        SoftImageEntry<K> entry = (SoftImageEntry<K>) mRefQueue.poll();
        while (entry != null) {
            // The entry is removed only when the map still holds this exact object; a later put
            // under the same key replaces it, and that newer live entry must survive.
            if (mRefLruCache.get(entry.mKey) == entry) {
                mRefLruCache.remove(entry.mKey);
            }
            entry = (SoftImageEntry<K>) mRefQueue.poll();
        }
    }

    static final class ImageEntry<K> {
        final K mKey;
        final Image mImage;
        final int mSize;

        public ImageEntry(K key, Image image) {
            mKey = key;
            mImage = image;
            mSize = image.size();
        }

        public Image get() {
            return mImage;
        }
    }

    static final class SoftImageEntry<K> extends SoftReference<Image> {
        /**
         * The key is kept so the queue drain can find the map slot after the image itself is gone.
         */
        final K mKey;
        /**
         * The size is stored at construction because sizeOf still needs it after the soft referent
         * has been cleared.
         */
        final int mSize;

        public SoftImageEntry(K key, Image image) {
            this(key, image, null);
        }

        public SoftImageEntry(K key, Image image, ReferenceQueue<Image> queue) {
            super(image, queue);
            mKey = key;
            mSize = image.size();
        }
    }
}
