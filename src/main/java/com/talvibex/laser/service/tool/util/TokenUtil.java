package com.talvibex.laser.service.tool.util;

/**
 * Builds the composite keys the caches are indexed by.
 */
public final class TokenUtil {

	/** Separator between the parts of a key. */
	public static final String SEPARATOR = "-";

	private TokenUtil() {
	}

	/**
	 * The values' String.valueOf joined with "-"; a null value gives "null" (rule indexes rely
	 * on it), e.g. genToken("demo.echo", "1.0", 0) is "demo.echo-1.0-0".
	 */
	public static String genToken(Object... values) {
		if (values == null) {
			return String.valueOf((Object) null);
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			if (i > 0) {
				sb.append(SEPARATOR);
			}
			sb.append(String.valueOf(values[i]));
		}
		return sb.toString();
	}
}
