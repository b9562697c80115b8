package com.talvibex.laser.service.tool.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

/**
 * The JsonUtil binder over Jackson's XmlMapper: the same methods, with XML text.
 */
public final class XmlUtil {

	private static final JsonUtil NORMAL = JsonUtil.newBinder(new XmlMapper(), JsonInclude.Include.ALWAYS);

	private XmlUtil() {
	}

	/**
	 * Writes every property, as XML.
	 */
	public static JsonUtil buildNormalBinder() {
		return NORMAL;
	}
}
