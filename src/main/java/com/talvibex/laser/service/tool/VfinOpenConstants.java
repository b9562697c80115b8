package com.talvibex.laser.service.tool;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Constants shared by the gateway: the protocol types a router or a security entry names, the
 * circuit-breaker switch of an API, and the platform's system parameters.
 */
public final class VfinOpenConstants {

	/** Protocol type of an HTTP call. */
	public static final String SERVER_TYPE_HTTP = "http";

	/** Protocol type of an HTTPS call. */
	public static final String SERVER_TYPE_HTTPS = "https";

	/** Protocol type of a SOAP (web service) call. */
	public static final String SERVER_TYPE_SOAP = "soap";

	/** Protocol type of an in-process Java call. */
	public static final String SERVER_TYPE_JAVA = "java";

	/** Protocol type of a call that came in over a socket. */
	public static final String SERVER_TYPE_SOCKET = "socket";

	/** Matches every protocol type. */
	public static final String SERVER_TYPE_ALL = "all";

	/** Value of an API's appapiFus when its calls go through the circuit breaker. */
	public static final int API_FUS_STAT = 1;

	/**
	 * The platform's system parameters, name to description. Read-only.
	 */
	public static final Map<String, String> outparamMap;

	static {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("method", "API code");
		map.put("version", "API version");
		map.put("app_id", "caller's application key");
		map.put("timestamp", "request time, yyyy-MM-dd HH:mm:ss");
		map.put("charset", "request charset");
		map.put("format", "reply format");
		map.put("informat", "request format");
		map.put("sign", "request signature");
		map.put("sign_type", "signature algorithm");
		outparamMap = Collections.unmodifiableMap(map);
	}

	private VfinOpenConstants() {
	}
}
