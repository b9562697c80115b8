package com.talvibex.laser.service.suppercore.cache.dis;

import com.talvibex.laser.service.suppercore.point.ServletMain;

import java.util.Map;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

/**
 * The shared cache: a Redis server reached through one connection pool. Strings are read and
 * written with get/set/del, hashes with getMap/setMap/delMap/getAllMap. Each call borrows a
 * connection and gives it back. A key that does not exist reads as null.
 */
public class DisCache {

	private final JedisPool pool;

	/**
	 * A cache on the host and port of the settings ("dis.host", "dis.port").
	 */
	public DisCache() {
		this.pool = new JedisPool(new JedisPoolConfig(), ServletMain.getProperty("dis.host"),
				Integer.parseInt(ServletMain.getProperty("dis.port")));
	}

	/**
	 * The string at key, null when the key does not exist.
	 */
	public String get(String key) {
		if (key == null) {
			return null;
		}
		try (Jedis jedis = pool.getResource()) {
			return jedis.get(key);
		}
	}

	/**
	 * Stores value as the string at key, replacing what was there.
	 */
	public void set(String key, String value) {
		try (Jedis jedis = pool.getResource()) {
			jedis.set(key, value);
		}
	}

	/**
	 * Deletes key, whatever its type; returns 1 when it existed, else 0.
	 */
	public long del(String key) {
		try (Jedis jedis = pool.getResource()) {
			return jedis.del(key);
		}
	}

	/**
	 * The value of field in the hash at key, null when either does not exist.
	 */
	public String getMap(String key, String field) {
		if (key == null || field == null) {
			return null;
		}
		try (Jedis jedis = pool.getResource()) {
			return jedis.hget(key, field);
		}
	}

	/**
	 * Stores value under field in the hash at key, creating the hash when needed.
	 */
	public void setMap(String key, String field, String value) {
		try (Jedis jedis = pool.getResource()) {
			jedis.hset(key, field, value);
		}
	}

	/**
	 * Deletes the given fields of the hash at key; with no field names, deletes the whole key.
	 * Returns the number of fields (or keys) removed.
	 */
	public long delMap(String key, String... fields) {
		if (fields == null || fields.length == 0) {
			return del(key);
		}
		try (Jedis jedis = pool.getResource()) {
			return jedis.hdel(key, fields);
		}
	}

	/**
	 * The whole hash at key, field to value; null when the key does not exist.
	 */
	public Map<String, String> getAllMap(String key) {
		if (key == null) {
			return null;
		}
		try (Jedis jedis = pool.getResource()) {
			Map<String, String> map = jedis.hgetAll(key);
			// Redis holds no empty hash, so an empty reply means the key is absent.
			return map == null || map.isEmpty() ? null : map;
		}
	}
}
