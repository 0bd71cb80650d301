/*
 * Holds at most capacity entries in an access-ordered LinkedHashMap. Get and put both count as
 * use, and each put that pushes the size past capacity drops the least recently used entry. All
 * methods lock on the instance.
 */
package com.brilevan.component.cache.common;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 按条目数量计算容量的线程安全 LRU 缓存，超出容量时淘汰最久未使用的条目
 */
public class FastLruCache<K, V> {

    private final LinkedHashMap<K, V> mMap;

    public FastLruCache(final int capacity) {
        mMap = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > capacity;
            }
        };
    }

    public synchronized V get(K key) {
        return mMap.get(key);
    }

    public synchronized V put(K key, V value) {
        return mMap.put(key, value);
    }

    public synchronized void clear() {
        mMap.clear();
    }
}
