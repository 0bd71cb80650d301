/*
 * Maps preloaded-drawable cache lookups either to skin images or to the original cache. At
 * construction it walks every public field of the given drawable class. For each id at or above
 * the threshold that has a same-named png in the skin directory, it resolves the resource's cookie
 * and data, decodes the png and stores its constant state under the combined key. get checks those
 * skin states first and falls back to the saved original cache for the requested index.
 */
package com.brilevan.theme;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LongSparseArray;
import android.util.TypedValue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 皮肤 drawable 加载：系统预加载缓存查询时，皮肤目录中有同名 png 的 drawable 换成皮肤图，
 * 其余仍取原缓存 mOldPreloadCache
 */
public class DrawableLoader {
    /** 替换前的系统预加载缓存，下标为布局方向 */
    final LongSparseArray<Drawable.ConstantState>[] mOldPreloadCache;

    /** 资源 key (assetCookie << 32 | data) -> 皮肤图 */
    private final Map<Long, Drawable.ConstantState> mSkinStates = new HashMap<Long, Drawable.ConstantState>();

    /**
     * @param drawableClass 应用的 R.drawable
     * @param firstDrawableId 可换肤的第一个 drawable id，id 不小于它的 drawable 可换肤
     * @param skinDir 皮肤目录，null 为默认皮肤
     */
    DrawableLoader(Context context, LongSparseArray<Drawable.ConstantState>[] oldPreloadCache,
                   Class<?> drawableClass, int firstDrawableId, File skinDir) {
        mOldPreloadCache = oldPreloadCache;
        // Without a skin directory or drawable class, no skins are loaded and every lookup goes to
        // the original cache.
        if (skinDir == null || drawableClass == null) {
            return;
        }
        TypedValue value = new TypedValue();
        for (Field field : drawableClass.getFields()) {
            try {
                // Reads the static int value of each public field as a resource id, and a field
                // that cannot be read this way is skipped through the catch below.
                int id = field.getInt(null);
                File skinFile = new File(skinDir, field.getName() + ".png");
                if (id < firstDrawableId || !skinFile.isFile()) {
                    continue;
                }
                // Resolves the id with references followed, so the key matches the entry the
                // preload cache would be asked for.
                context.getResources().getValue(id, value, true);
                Drawable skin = BitmapDrawable.createFromPath(skinFile.getAbsolutePath());
                if (skin != null) {
                    // The key puts the asset cookie in the high 32 bits and the data in the low
                    // bits: cookie 2 and data 0x10 give 0x0000000200000010.
                    mSkinStates.put(((long) value.assetCookie << 32) | value.data, skin.getConstantState());
                }
            } catch (Exception e) {
                // A failure on one field is printed and skipped, and the remaining fields are
                // still processed.
                e.printStackTrace();
            }
        }
    }

    public Drawable.ConstantState get(int index, long key) {
        Drawable.ConstantState skin = mSkinStates.get(key);
        // Index selects the original cache slot, so it must lie within that array's length.
        return skin != null ? skin : mOldPreloadCache[index].get(key);
    }
}
