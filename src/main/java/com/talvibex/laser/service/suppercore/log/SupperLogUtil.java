/*
 * Each level method takes an optional code and message and sends the joined text to a logger fixed
 * at construction for the given class. The overloads with a code test the level before calling
 * format, so no string is built when that level is off. The plain-message overloads skip both the
 * code and the test. Throwable overloads also hand the throwable to slf4j, which logs its stack
 * trace.
 */
package com.talvibex.laser.service.suppercore.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Thin wrapper over an slf4j logger that puts an error or event code in front of the message,
 * e.g. code "ecore.ESB.CORE.x" and message "start" give "[ecore.ESB.CORE.x] start".
 */
public class SupperLogUtil {

	/**
	 * One logger per wrapper, named after the class given to the constructor.
	 */
	private final Logger logger;

	public SupperLogUtil(Class<?> logClass) {
		this.logger = LoggerFactory.getLogger(logClass);
	}

	/**
	 * Joins code and message; a blank code leaves the message as it is.
	 */
	private String format(String code, Object message) {
		// A whitespace-only code counts as blank, so code "  " with message "start" logs just
		// "start"; a null message logs as "null".
		if (code == null || code.trim().isEmpty()) {
			return String.valueOf(message);
		}
		return "[" + code + "] " + message;
	}

	/**
	 * Text logged for a bare throwable.
	 */
	private String format(Throwable t) {
		// A null throwable gives "null"; otherwise this is Throwable.toString, the class name plus
		// its message.
		return String.valueOf(t);
	}

	public void trace(String code, Object message) {
		if (logger.isTraceEnabled()) {
			logger.trace(format(code, message));
		}
	}

	public void trace(String code, Object message, Throwable t) {
		if (logger.isTraceEnabled()) {
			logger.trace(format(code, message), t);
		}
	}

	public void debug(String code, Object message) {
		if (logger.isDebugEnabled()) {
			logger.debug(format(code, message));
		}
	}

	public void debug(String code, Object message, Throwable t) {
		if (logger.isDebugEnabled()) {
			logger.debug(format(code, message), t);
		}
	}

	/**
	 * There is no level test here; slf4j itself drops the message when debug is off.
	 */
	public void debug(String message) {
		logger.debug(message);
	}

	public void debug(Throwable t) {
		if (logger.isDebugEnabled()) {
			logger.debug(format(t), t);
		}
	}

	public void info(String code, Object message) {
		if (logger.isInfoEnabled()) {
			logger.info(format(code, message));
		}
	}

	public void info(String code, Object message, Throwable t) {
		if (logger.isInfoEnabled()) {
			logger.info(format(code, message), t);
		}
	}

	public void info(String message) {
		logger.info(message);
	}

	public void warn(String code, Object message) {
		if (logger.isWarnEnabled()) {
			logger.warn(format(code, message));
		}
	}

	public void warn(String code, Object message, Throwable t) {
		if (logger.isWarnEnabled()) {
			logger.warn(format(code, message), t);
		}
	}

	public void warn(String message) {
		logger.warn(message);
	}

	public void error(String code, Object message) {
		if (logger.isErrorEnabled()) {
			logger.error(format(code, message));
		}
	}

	public void error(String code, Object message, Throwable t) {
		if (logger.isErrorEnabled()) {
			logger.error(format(code, message), t);
		}
	}

	public void error(String message) {
		logger.error(message);
	}

	/**
	 * The message goes out unchanged, with no code prefix, and the throwable is passed so its
	 * stack trace is logged.
	 */
	public void error(String message, Throwable t) {
		logger.error(message, t);
	}

	public void error(Throwable t) {
		if (logger.isErrorEnabled()) {
			logger.error(format(t), t);
		}
	}
}
