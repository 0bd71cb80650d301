/*
 * Maps each key to a set of weakly held values, so a value drops out once nothing else references
 * it. Values are kept as keys of a per-key WeakHashMap, and get returns that map's live key set
 * rather than a snapshot.
 */
package com.brilevan.common.model.collections;

import java.util.Collection;
import java.util.HashMap;
import java.util.WeakHashMap;

public class MultiWeakHashMap<K,V> {
    private HashMap<K,WeakHashMap<V,Object>> map;

    public MultiWeakHashMap() {
        map = new HashMap<>();
    }

    public MultiWeakHashMap(int capacity) {
        map = new HashMap<>(capacity);
    }

    public Collection<V> get(K key) {
        WeakHashMap<V,Object> items = map.get(key);
        if (items == null)
            return null;
        return items.keySet();
    }

    public void put(K key, V value) {
        if (value != null) {
            WeakHashMap<V,Object> items = map.get(key);
            if (items == null) {
                items = new WeakHashMap<>();
                map.put(key, items);
            }
            // The map itself is only a placeholder entry value, and putting an equal value again
            // keeps a single entry.
            items.put(value, this);
        }
    }

    public void remove(K key) {
        map.remove(key);
    }

    public void remove(K key, V value) {
        WeakHashMap<V,Object> values = map.get(key);

        if (values != null) {
                values.remove(value);
        }
    }

    public Collection<K> keySet() {
        return map.keySet();
    }

    /**
     * Counts keys, including keys whose value sets have emptied.
     */
    public int size() {
        return map.size();
    }

    public int size(K key) {
        WeakHashMap<V,Object> values = map.get(key);
        if (values != null)
            return values.size();
        return 0;
    }

    public void clear() {
        map.clear();
    }
}
