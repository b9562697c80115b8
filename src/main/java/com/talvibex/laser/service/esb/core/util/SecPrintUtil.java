/*
 * Renders an object's fields by reflection for logging, leaving out the fields named in
 * ignoreProps.
 */
package com.talvibex.laser.service.esb.core.util;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * 日志打印工具类
 */
public class SecPrintUtil {

	/**
	 * Matched against field names; any field not listed is printed.
	 */
	public static final String[] ignoreProps = { "pinData", "primaryAcctNum", "track2Data", "track3Data" };

	public static String toString(Object obj) {
		return ReflectionToStringBuilder.toStringExclude(obj, ignoreProps);
	}
}
