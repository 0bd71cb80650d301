/*
 * Installs the skin hook by swapping each slot of the platform's static preloaded-drawable cache
 * array for a DrawablePreloadIntercepter. The hook is given the slot index and one shared
 * DrawableLoader. The original slots are copied first, so the loader can still serve drawables
 * that have no skin. Platforms below SDK 18, and any reflection failure, end in
 * UnSupportPlatformException.
 */
package com.brilevan.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.LongSparseArray;

import java.io.File;
import java.lang.reflect.Field;

/**
 * 换肤引擎：把系统的 drawable 预加载缓存换成 DrawablePreloadIntercepter，
 * 查询时由 DrawableLoader 给出皮肤图。颜色皮肤尚未支持（见 BaseAppInitializer.initSkin 的 TODO）。
 */
public class SkinEngine {
    /**
     * Holds the single active loader that every installed interceptor queries.
     */
    private static DrawableLoader sLoader;

    /**
     * @param drawableClass 应用的 R.drawable
     * @param firstDrawableId 可换肤的第一个 drawable id
     * @param colorClass 应用的 R.color（颜色皮肤未支持）
     * @param firstColorId 可换肤的第一个颜色 id（颜色皮肤未支持）
     * @param skinDir 皮肤目录，null 为默认皮肤
     * @throws UnSupportPlatformException 系统没有可替换的预加载缓存时
     */
    @SuppressWarnings("unchecked")
    public static void init(Context context, Class<?> drawableClass, int firstDrawableId,
                            Class<?> colorClass, int firstColorId, File skinDir) throws UnSupportPlatformException {
        if (Build.VERSION.SDK_INT < 18) {
            throw new UnSupportPlatformException("sdk " + Build.VERSION.SDK_INT);
        }
        try {
            Field field;
            try {
                // The field is looked up on ResourcesImpl, and only if that class is absent does
                // it fall back to Resources.
                field = Class.forName("android.content.res.ResourcesImpl").getDeclaredField("sPreloadedDrawables");
            } catch (ClassNotFoundException e) {
                field = android.content.res.Resources.class.getDeclaredField("sPreloadedDrawables");
            }
            field.setAccessible(true);
            LongSparseArray<Drawable.ConstantState>[] caches = (LongSparseArray<Drawable.ConstantState>[]) field.get(null);
            // The array is copied before its slots are replaced, so the loader keeps the original
            // caches rather than the interceptors.
            LongSparseArray<Drawable.ConstantState>[] old = caches.clone();
            sLoader = new DrawableLoader(context, old, drawableClass, firstDrawableId, skinDir);
            for (int i = 0; i < caches.length; i++) {
                // Replacing the elements in place changes the array the platform itself reads, so
                // later preload lookups go through the loader.
                caches[i] = new DrawablePreloadIntercepter(i, sLoader);
            }
        } catch (Exception e) {
            // Any reflection or cast failure is reported as an unsupported platform, with the
            // cause attached.
            throw new UnSupportPlatformException(e);
        }
    }
}
