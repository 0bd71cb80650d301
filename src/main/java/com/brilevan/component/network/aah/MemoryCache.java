/*
 * Process-wide string-to-string LRU cache with size limit 100, created lazily with double-checked
 * locking. destroy clears it and drops the instance, so the next getInstance builds a fresh one.
 */
package com.brilevan.component.network.aah;

import com.brilevan.component.cache.common.FastLruCache;

 /**
 * 内存缓存
 */
public class MemoryCache extends FastLruCache<String, String> {
	private static volatile MemoryCache memoryCache;
	public MemoryCache(int maxSize) {
		super(maxSize);
	}
	
	public static MemoryCache getInstance(){
		if(memoryCache == null){
			synchronized (MemoryCache.class){
				if(memoryCache == null){
					memoryCache = new MemoryCache(100);
				}
			}
		}
		
		return memoryCache;
	}
	
	public void destroy(){
		memoryCache.clear();
		memoryCache = null;
	}
}
