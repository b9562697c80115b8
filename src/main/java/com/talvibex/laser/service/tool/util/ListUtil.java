package com.talvibex.laser.service.tool.util;

import java.util.Collection;

/**
 * Null-safe collection helpers.
 */
public final class ListUtil {

	private ListUtil() {
	}

	/**
	 * True when list is null or empty.
	 */
	public static boolean isEmpty(Collection<?> list) {
		return list == null || list.isEmpty();
	}

	/**
	 * True when list is neither null nor empty.
	 */
	public static boolean isNotEmpty(Collection<?> list) {
		return !isEmpty(list);
	}

	/**
	 * Adds every element of source to target; nothing happens when either is null. True when
	 * target changed.
	 */
	public static <T> boolean addAll(Collection<T> target, Collection<? extends T> source) {
		if (target == null || source == null) {
			return false;
		}
		return target.addAll(source);
	}
}
