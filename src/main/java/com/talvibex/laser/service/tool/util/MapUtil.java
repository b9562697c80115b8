package com.talvibex.laser.service.tool.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Null-safe map helpers.
 */
public final class MapUtil {

	private MapUtil() {
	}

	/**
	 * The value at key, or null when the map is null.
	 */
	public static <V> V get(Map<?, V> map, Object key) {
		if (map == null) {
			return null;
		}
		return map.get(key);
	}

	/**
	 * The list at key; when there is none, an empty list is put at key and returned.
	 */
	public static <K, V> List<V> getList(Map<K, List<V>> map, K key) {
		List<V> list = map.get(key);
		if (list == null) {
			list = new ArrayList<V>();
			map.put(key, list);
		}
		return list;
	}

	/**
	 * A shallow copy of map (a new HashMap with the same entries); null gives null.
	 */
	public static <K, V> Map<K, V> clone(Map<K, V> map) {
		if (map == null) {
			return null;
		}
		return new HashMap<K, V>(map);
	}

	/**
	 * True when map is neither null nor empty.
	 */
	public static boolean isNotEmpty(Map<?, ?> map) {
		return map != null && !map.isEmpty();
	}
}
