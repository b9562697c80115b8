package com.talvibex.laser.service.tool.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date parsing and formatting with a pattern of SimpleDateFormat.
 */
public final class DateUtil {

	private DateUtil() {
	}

	/**
	 * Parses text with pattern (strictly); null when text or pattern is blank or text does not
	 * match.
	 */
	public static Date getDateToString(String text, String pattern) {
		if (StringUtils.isBlank(text) || StringUtils.isBlank(pattern)) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		try {
			return format.parse(text.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Formats date with pattern; null when date is null or pattern blank.
	 */
	public static String getDateString(Date date, String pattern) {
		if (date == null || StringUtils.isBlank(pattern)) {
			return null;
		}
		return new SimpleDateFormat(pattern).format(date);
	}
}
