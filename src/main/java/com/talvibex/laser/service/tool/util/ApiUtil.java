package com.talvibex.laser.service.tool.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads API addresses of the form code-version-dire.
 */
public final class ApiUtil {

	private static final String[] PARTS = { "appapiCode", "appapiVersion", "routerDire" };

	private ApiUtil() {
	}

	/**
	 * Splits url on "-" into appapiCode, appapiVersion and routerDire, e.g. "demo.echo-1.0-0".
	 * Absent or empty parts are absent from the map; a blank url gives an empty map.
	 */
	public static Map<String, String> getApiMap(String url) {
		Map<String, String> map = new HashMap<String, String>();
		if (StringUtils.isBlank(url)) {
			return map;
		}
		String[] values = url.trim().split(TokenUtil.SEPARATOR);
		for (int i = 0; i < PARTS.length && i < values.length; i++) {
			if (StringUtils.isNotEmpty(values[i])) {
				map.put(PARTS[i], values[i]);
			}
		}
		return map;
	}
}
