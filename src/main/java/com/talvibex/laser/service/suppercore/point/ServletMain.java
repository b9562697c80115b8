package com.talvibex.laser.service.suppercore.point;

import com.talvibex.laser.service.tool.util.OpenUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Identity and settings of the running application. The settings are read once from
 * "esb-core.properties" on the classpath; a JVM system property of the same name overrides each,
 * e.g. -Dapp.key=esb-core-2.
 */
public final class ServletMain {

	private static final Logger logger = LoggerFactory.getLogger(ServletMain.class);

	/**
	 * The settings file, looked up at the root of the classpath.
	 */
	private static final String SETTINGS_FILE = "esb-core.properties";

	private static final Properties settings = loadSettings();

	private ServletMain() {
	}

	/**
	 * The application key (setting "app.key"), the application's code on the platform.
	 */
	public static String getAppKey() {
		return getProperty("app.key");
	}

	/**
	 * The application name (setting "app.name").
	 */
	public static String getAppName() {
		return getProperty("app.name");
	}

	/**
	 * The first non-loopback IPv4 address of this machine, else 127.0.0.1.
	 */
	public static String getAppIp() {
		return OpenUtils.getLocalNetWorkIp();
	}

	/**
	 * The value of a setting: the system property of that name when set, else the value in the
	 * settings file, else null. Values are trimmed.
	 */
	public static String getProperty(String name) {
		if (name == null) {
			return null;
		}
		String value = System.getProperty(name);
		if (value == null) {
			value = settings.getProperty(name);
		}
		return value == null ? null : value.trim();
	}

	/**
	 * Reads the settings file. A missing or unreadable file gives empty settings, so only the
	 * system properties count.
	 */
	private static Properties loadSettings() {
		Properties properties = new Properties();
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null) {
			loader = ServletMain.class.getClassLoader();
		}
		try (InputStream in = loader.getResourceAsStream(SETTINGS_FILE)) {
			if (in == null) {
				logger.warn("settings file {} not found on the classpath", SETTINGS_FILE);
			} else {
				properties.load(in);
			}
		} catch (IOException e) {
			logger.error("cannot read settings file " + SETTINGS_FILE, e);
		}
		return properties;
	}
}
