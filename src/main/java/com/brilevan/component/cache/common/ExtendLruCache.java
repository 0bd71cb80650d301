package com.brilevan.component.cache.common;

import android.util.LruCache;

/**
 * {@link LruCache} that can also be cleared and can remove every key matching a trigger.
 */
public class ExtendLruCache<K, V> extends LruCache<K, V> {

    /**
     * Decides whether a cached key belongs to the trigger passed to
     * {@link ExtendLruCache#remove(Object, Matcher)}.
     */
    public interface Matcher<V> {
        boolean match(V trigger, V key);
    }

    public ExtendLruCache(int maxSize) {
        super(maxSize);
    }

    public final void remove(K trigger, Matcher<K> matcher) {
        if (matcher == null) {
            remove(trigger);
            return;
        }
        for (K key : snapshot().keySet()) {
            if (matcher.match(trigger, key)) {
                remove(key);
            }
        }
    }

    public final void clear() {
        evictAll();
    }
}
