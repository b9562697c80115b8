package com.talvibex.laser.service.suppercore.cache.dis;

import com.fasterxml.jackson.core.type.TypeReference;
import com.talvibex.laser.service.tool.util.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Static access to the shared cache, over one DisCache made on first use. Besides the plain
 * string and hash calls it reads JSON values into typed maps and lists. In a hash a String field
 * or a String value is taken as it stands; any other key type is parsed from the field text
 * (e.g. "12" as Integer 12) and any other value type is decoded from its JSON. A key that does not
 * exist reads as null.
 */
public class SupDisUtil {

	private static volatile DisCache disCache;

	/**
	 * The one cache instance, made from the settings on first use.
	 */
	public static DisCache getDisCache() {
		DisCache cache = disCache;
		if (cache == null) {
			synchronized (SupDisUtil.class) {
				cache = disCache;
				if (cache == null) {
					cache = new DisCache();
					disCache = cache;
				}
			}
		}
		return cache;
	}

	public static String get(String key) {
		return getDisCache().get(key);
	}

	public static void set(String key, String value) {
		getDisCache().set(key, value);
	}

	public static long del(String key) {
		return getDisCache().del(key);
	}

	public static String getMap(String key, String field) {
		return getDisCache().getMap(key, field);
	}

	public static void setMap(String key, String field, String value) {
		getDisCache().setMap(key, field, value);
	}

	/**
	 * Deletes the given fields of the hash at key; with no field names, the whole key.
	 */
	public static long delMap(String key, String... fields) {
		return getDisCache().delMap(key, fields);
	}

	/**
	 * The hash at key as a map: each field a key of keyClass, each value the JSON of a valueClass.
	 * Entries whose field or value cannot be read are left out; null when the key does not exist.
	 */
	public static <K, V> Map<K, V> getMapJson(String key, Class<K> keyClass, Class<V> valueClass) {
		Map<String, String> hash = getDisCache().getAllMap(key);
		if (hash == null) {
			return null;
		}
		Map<K, V> map = new HashMap<K, V>(hash.size() * 4 / 3 + 1);
		fillMap(map, hash, keyClass, valueClass);
		return map;
	}

	/**
	 * The same as getMapJson, as a ConcurrentHashMap.
	 */
	public static <K, V> ConcurrentHashMap<K, V> getConcMapJson(String key, Class<K> keyClass, Class<V> valueClass) {
		Map<String, String> hash = getDisCache().getAllMap(key);
		if (hash == null) {
			return null;
		}
		ConcurrentHashMap<K, V> map = new ConcurrentHashMap<K, V>(hash.size());
		fillMap(map, hash, keyClass, valueClass);
		return map;
	}

	/**
	 * The hash at key as a map of lists: each field a key of keyClass, each value a JSON array of
	 * valueClass. Entries whose field or value cannot be read are left out; null when the key does
	 * not exist.
	 */
	public static <K, V> Map<K, List<V>> getMapByListJson(String key, Class<K> keyClass, Class<V> valueClass) {
		Map<String, String> hash = getDisCache().getAllMap(key);
		if (hash == null) {
			return null;
		}
		Map<K, List<V>> map = new HashMap<K, List<V>>(hash.size() * 4 / 3 + 1);
		for (Map.Entry<String, String> entry : hash.entrySet()) {
			K k = readKey(entry.getKey(), keyClass);
			List<V> list = readList(entry.getValue(), valueClass);
			if (k != null && list != null) {
				map.put(k, list);
			}
		}
		return map;
	}

	/**
	 * The string at key read as a JSON array of elementClass; null when the key does not exist or
	 * does not hold an array. The element type is left to the caller, so that e.g. Map.class may
	 * give a List&lt;Map&lt;String, Object&gt;&gt;.
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> getListJson(String key, Class<?> elementClass) {
		return (List<T>) (List<?>) readList(get(key), elementClass);
	}

	/**
	 * The string at key read as JSON of the given type; null when the key does not exist or does
	 * not hold such JSON.
	 */
	public static <T> T getObject(String key, TypeReference<T> typeReference) {
		String json = get(key);
		if (json == null) {
			return null;
		}
		return JsonUtil.buildNormalBinder().getJsonToObject(json, typeReference);
	}

	private static <K, V> void fillMap(Map<K, V> map, Map<String, String> hash, Class<K> keyClass,
			Class<V> valueClass) {
		for (Map.Entry<String, String> entry : hash.entrySet()) {
			K k = readKey(entry.getKey(), keyClass);
			V v = readValue(entry.getValue(), valueClass);
			if (k != null && v != null) {
				map.put(k, v);
			}
		}
	}

	/**
	 * A String field as it stands, any other key type parsed from the field text.
	 */
	private static <K> K readKey(String field, Class<K> keyClass) {
		if (String.class.equals(keyClass)) {
			return keyClass.cast(field);
		}
		return readValue(field, keyClass);
	}

	/**
	 * A String value as it stands, any other type decoded from its JSON.
	 */
	private static <V> V readValue(String text, Class<V> valueClass) {
		if (text == null) {
			return null;
		}
		if (String.class.equals(valueClass)) {
			return valueClass.cast(text);
		}
		return JsonUtil.buildNormalBinder().getJsonToObject(text, valueClass);
	}

	private static <V> List<V> readList(String json, Class<V> elementClass) {
		if (json == null) {
			return null;
		}
		return JsonUtil.buildNormalBinder().getJsonToList(json, elementClass);
	}
}
