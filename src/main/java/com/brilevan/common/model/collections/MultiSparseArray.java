/*
 * Maps int keys to lists of items on top of Android's SparseArray, holding at most one equal item
 * per key when added through put. put creates a key's list on first use, and get and valueAt
 * return the stored list itself, so edits through it change this map.
 */
package com.brilevan.common.model.collections;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class MultiSparseArray<E> {
    private SparseArray<ArrayList<E>> array;

    public MultiSparseArray() {
        array = new SparseArray<>();
    }

    public MultiSparseArray(int initialCapacity) {
        array = new SparseArray<>(initialCapacity);
    }

    public List<E> get(int key) {
        return array.get(key);
    }

    /**
     * An equal item already in the list is removed and returned, and the new one is appended at
     * the end; e.g. with [a, b], putting b2 equal to b returns b and leaves [a, b2]. A null item
     * changes nothing and returns null.
     */
    public E put(int key, E item) {
        E removed = null;
        if (item != null) {
            List<E> items = get(key);
            if (items == null) {
                items = new ArrayList<>();
                array.put(key, (ArrayList<E>)items);
            }

            int index = items.indexOf(item);
            if (index != -1) {
                removed = items.remove(index);
            }
            items.add(item);
        }
        return removed;
    }

    public int keySize() {
        return array.size();
    }

    public int keyAt(int index) {
        return array.keyAt(index);
    }

    public List<E> valueAt(int index) {
        return array.valueAt(index);
    }

    public void remove(int key) {
        array.remove(key);
    }

    /**
     * The key's list stays in place even when it becomes empty, so keySize still counts that key.
     */
    public void remove(int key, E value) {
        List<E> list = get(key);
        if (list != null) {
            list.remove(value);
        }
    }

    public void clear() {
        array.clear();
    }
}
