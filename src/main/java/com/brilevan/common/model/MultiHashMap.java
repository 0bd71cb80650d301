package com.brilevan.common.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 一个 key 对应多个 value 的 HashMap
 */
public class MultiHashMap<K, V> extends HashMap<K, ArrayList<V>> {

	/**
	 * 增加 key 的一个 value
	 */
	public boolean add(K key, V value) {
		ArrayList<V> list = get(key);
		if (list == null) {
			list = new ArrayList<V>();
			put(key, list);
		}
		return list.add(value);
	}

	/**
	 * 移除 key 的一个 value，key 的 value 为空时移除 key
	 */
	@Override
	public boolean remove(Object key, Object value) {
		ArrayList<V> list = get(key);
		if (list == null) {
			return false;
		}
		boolean removed = list.remove(value);
		if (list.isEmpty()) {
			remove(key);
		}
		return removed;
	}

	public boolean contains(K key, V value) {
		ArrayList<V> list = get(key);
		return list != null && list.contains(value);
	}

	/**
	 * key 对应 value 的个数
	 */
	public int sizeOf(K key) {
		ArrayList<V> list = get(key);
		return list == null ? 0 : list.size();
	}
}
