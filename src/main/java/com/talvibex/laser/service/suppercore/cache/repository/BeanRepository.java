package com.talvibex.laser.service.suppercore.cache.repository;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A named store of objects inside this JVM. newInstance(name) gives the same repository for the
 * same name, so objects put by one caller can be removed by another. A CacheBean whose lifetime
 * has passed reads as absent and is dropped; expired beans are swept out at most once a minute
 * while objects are put.
 */
public class BeanRepository {

	/**
	 * Minimum time in milliseconds between two sweeps of expired beans.
	 */
	private static final long SWEEP_INTERVAL = 60 * 1000L;

	private static final ConcurrentMap<String, BeanRepository> repositories = new ConcurrentHashMap<String, BeanRepository>();

	private final ConcurrentMap<String, Object> beans = new ConcurrentHashMap<String, Object>();

	private final AtomicLong lastSweep = new AtomicLong(System.currentTimeMillis());

	private BeanRepository() {
	}

	/**
	 * The repository of that name, made on first use.
	 */
	public static BeanRepository newInstance(String name) {
		BeanRepository repository = repositories.get(name);
		if (repository == null) {
			repository = new BeanRepository();
			BeanRepository existing = repositories.putIfAbsent(name, repository);
			if (existing != null) {
				repository = existing;
			}
		}
		return repository;
	}

	/**
	 * Stores value under key and returns the live value it replaces, or null.
	 */
	public Object put(String key, Object value) {
		sweepIfDue();
		return live(beans.put(key, value));
	}

	/**
	 * Removes the value under key and returns it; null when there is none or it has expired.
	 */
	public Object remove(String key) {
		if (key == null) {
			return null;
		}
		return live(beans.remove(key));
	}

	/**
	 * The value itself, or null for a CacheBean whose lifetime has passed.
	 */
	private static Object live(Object value) {
		if (value instanceof CacheBean && ((CacheBean) value).isExpired(System.currentTimeMillis())) {
			return null;
		}
		return value;
	}

	private void sweepIfDue() {
		long now = System.currentTimeMillis();
		long last = lastSweep.get();
		// Only the caller that moves the sweep time forward does the sweep.
		if (now - last < SWEEP_INTERVAL || !lastSweep.compareAndSet(last, now)) {
			return;
		}
		for (Iterator<Map.Entry<String, Object>> it = beans.entrySet().iterator(); it.hasNext();) {
			Object value = it.next().getValue();
			if (value instanceof CacheBean && ((CacheBean) value).isExpired(now)) {
				it.remove();
			}
		}
	}
}
