package com.teldatro.instmobile.common.view.linegraph;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Static map shared by all callers that stores Bitmaps by string key; put overwrites an existing
 * key and get returns null when the key is missing.
 */
public class ImageCache {
	private static HashMap<String, Bitmap> cache = new HashMap<>();
	
	public static void put(String key, Bitmap bitmap){
		cache.put(key, bitmap);
	}
	
	public static Bitmap get(String key){
		return cache.get(key);
	}
	
}
