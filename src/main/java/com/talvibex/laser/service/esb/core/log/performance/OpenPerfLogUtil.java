/*
 * Logs a timing value through one shared SupperLogUtil, filling the slf4j {} placeholder in the
 * message with that value. Each method moves up to warn once the value exceeds 500, so slow
 * operations stand out. Otherwise the methods log at info or debug.
 */
package com.talvibex.laser.service.esb.core.log.performance;

import com.talvibex.laser.service.suppercore.log.SupperLogUtil;

import org.slf4j.helpers.MessageFormatter;

public class OpenPerfLogUtil
{
	private static SupperLogUtil logger = new SupperLogUtil(OpenPerfLogUtil.class);

	public static void info(String code, Object message, long unit)
	{
		// For example, a unit of 501 logs at warn and 500 logs at info. The message must be a
		// String, or the cast throws.
		if (unit > 500L)
		{
			logger.warn(code, MessageFormatter.format((String) message, Long.valueOf(unit)).getMessage());
		}
		else
		{
			logger.info(code, MessageFormatter.format((String) message, Long.valueOf(unit)).getMessage());
		}
	}

	public static void info(String code, long unit)
	{
		// Here code itself is the pattern: "took {} ms" with 20 gives "took 20 ms".
		if (unit > 500L)
		{
			logger.warn(MessageFormatter.format(code, Long.valueOf(unit)).getMessage());
		}
		else
		{
			logger.info(MessageFormatter.format(code, Long.valueOf(unit)).getMessage());
		}
	}

	public static void debug(String code, long unit)
	{
		if (unit > 500L)
		{
			logger.warn(MessageFormatter.format(code, Long.valueOf(unit)).getMessage());
		}
		else
		{
			logger.debug(MessageFormatter.format(code, Long.valueOf(unit)).getMessage());
		}
	}
}
