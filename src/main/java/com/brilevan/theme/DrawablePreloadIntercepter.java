/*
 * Stands in for a LongSparseArray of drawable constant states: reads go through loader.get for a
 * fixed slot index, and writes and size go to that slot of loader.mOldPreloadCache.
 */
package com.brilevan.theme;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.util.LongSparseArray;

@TargetApi(16)
public class DrawablePreloadIntercepter extends LongSparseArray<Drawable.ConstantState> {

    private int index;
    private DrawableLoader loader;

    public DrawablePreloadIntercepter(int index,DrawableLoader loader) {
        this.index = index;
        this.loader=loader;
    }

    @Override
    public Drawable.ConstantState get(long key) {
        // Nothing is stored in this array itself; the loader answers for this slot.
        return loader.get(index,key);
    }

    @Override
    public void put(long key, Drawable.ConstantState value) {
        loader.mOldPreloadCache[index].put(key, value);
    }

    @Override
    public int size() {
        return loader.mOldPreloadCache[index].size();
    }
}
