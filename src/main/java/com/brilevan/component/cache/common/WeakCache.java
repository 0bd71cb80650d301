/*
 * Keeps values only through weak references registered with mQueue. Once a value is collected, its
 * Entry is queued, and the next get or put removes that key. get returns null both for an unknown
 * key and for a collected value.
 */
package com.brilevan.component.cache.common;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 值为弱引用的缓存：值在别处不再被引用时被回收，对应的条目随之清除
 */
public class WeakCache<K, V> {

    private final HashMap<K, Entry<K, V>> mMap = new HashMap<K, Entry<K, V>>();
    private final ReferenceQueue<V> mQueue = new ReferenceQueue<V>();

    public synchronized V get(K key) {
        cleanUp();
        Entry<K, V> entry = mMap.get(key);
        return entry == null ? null : entry.get();
    }

    public synchronized V put(K key, V value) {
        cleanUp();
        Entry<K, V> old = mMap.put(key, new Entry<K, V>(key, value, mQueue));
        return old == null ? null : old.get();
    }

    @SuppressWarnings("unchecked")
    private void cleanUp() {
        Entry<K, V> entry = (Entry<K, V>) mQueue.poll();
        while (entry != null) {
            // 只移除仍指向该引用的条目，键可能已被重新放入
            if (mMap.get(entry.mKey) == entry) {
                mMap.remove(entry.mKey);
            }
            entry = (Entry<K, V>) mQueue.poll();
        }
    }

    private static final class Entry<K, V> extends WeakReference<V> {
        /**
         * Kept so that cleanUp can find the map entry from the queued reference alone.
         */
        final K mKey;

        Entry(K key, V value, ReferenceQueue<V> queue) {
            super(value, queue);
            mKey = key;
        }
    }
}
