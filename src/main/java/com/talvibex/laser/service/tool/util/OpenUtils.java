package com.talvibex.laser.service.tool.util;

import org.apache.commons.lang3.ClassUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Machine and class-loading helpers.
 */
public final class OpenUtils {

	private static final String LOOPBACK_IP = "127.0.0.1";

	/** The address found by the first lookup; interfaces are not enumerated again. */
	private static volatile String localNetWorkIp;

	private OpenUtils() {
	}

	/**
	 * The first non-loopback IPv4 address of an interface that is up, else 127.0.0.1.
	 */
	public static String getLocalNetWorkIp() {
		String ip = localNetWorkIp;
		if (ip == null) {
			ip = findLocalNetWorkIp();
			localNetWorkIp = ip;
		}
		return ip;
	}

	private static String findLocalNetWorkIp() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				NetworkInterface ni = interfaces.nextElement();
				if (!ni.isUp() || ni.isLoopback()) {
					continue;
				}
				Enumeration<InetAddress> addresses = ni.getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			// fall back to the loopback address
		}
		return LOOPBACK_IP;
	}

	/**
	 * The class of that name from the thread's context class loader (or this class's loader);
	 * the primitive names "int", "long", ... give the primitive classes.
	 */
	public static Class<?> classForName(String name) throws ClassNotFoundException {
		if (StringUtils.isBlank(name)) {
			throw new ClassNotFoundException("blank class name");
		}
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null) {
			loader = OpenUtils.class.getClassLoader();
		}
		return ClassUtils.getClass(loader, name.trim());
	}
}
