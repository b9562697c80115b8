package com.talvibex.laser.service.suppercore.cache.repository;

/**
 * A value kept in a BeanRepository, with its lifetime. The lifetime counts from the moment the
 * bean is made; an expire of 0 or less keeps it until it is removed.
 */
public class CacheBean {

	/**
	 * The cached value.
	 */
	private Object value;

	/**
	 * Lifetime in milliseconds.
	 */
	private long expire;

	/**
	 * Creation time in milliseconds since the epoch.
	 */
	private final long createTime = System.currentTimeMillis();

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public void setExpire(long expire) {
		this.expire = expire;
	}

	/**
	 * True when the lifetime has passed at the given time (milliseconds since the epoch).
	 */
	public boolean isExpired(long now) {
		return expire > 0 && now - createTime >= expire;
	}
}
