/*
 * Turns an InvokeParamUtil into an outgoing call. The type defaults to SPRING and is upper-cased.
 * For HTTP, the JSON parameter string is read as a String-to-String map and posted with
 * WebUtils.doPost.
 */
package com.talvibex.laser.service.esb.core.flow;

import com.talvibex.laser.service.suppercore.SupperApiException;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.StringUtils;
import com.talvibex.laser.service.tool.util.WebUtils;

import java.util.Map;

public class ProxyUtil {
	private static String SYS_NO = "CSB03";

	/**
	 * 
	 * @param rm
	 * @return
	 */
	public static Object invokeProxyUrl(InvokeParamUtil rm) {
		// 只有HTTP类型会实际调用，其余类型返回null
		if (null == rm) {
			return null;
		}
		String type = rm.getDataType();
		String charset = rm.getDataCharset();
		String url = rm.getDataUrl();
		String param = rm.getDataParam();		
		if (StringUtils.isBlank(type)) {
			type = "SPRING";
		}
		// Upper-casing lets "http" or "Http" match the HTTP branch.
		type = type.toUpperCase();

		if (StringUtils.isBlank(charset)) {
			charset = "UTF-8";
		}
		Object reobj = null;
		try {
			if ("HTTP".equals(type)) {
				// param must be a JSON object of string values; a parse or post failure becomes
				// error code "CSB030107" (SYS_NO + "0107").
				Map<String, String> params = JsonUtil.buildNormalBinder()
						.getJsonToMap(param, String.class, String.class);
				reobj = WebUtils.doPost(url, params, 0, 0);
				return reobj;
			} else if ("HTTPSIGN".equals(type)) {
				return reobj;
			} else if ("HTTPBYTE".equals(type)) {
				return reobj;
			} else if ("WSDL".equals(type)) {
				return reobj;
			} else if ("RMI".equals(type)) {
				return reobj;
			} else if ("SOCKET".equals(type)) {
				return reobj;
			} else if ("API".equals(type)) {
				return reobj;
			}

		} catch (SupperApiException e) {
			throw e;
		} catch (Exception e) {
			throw new SupperApiException(SYS_NO + "0107", "URL错误");
		}
		return reobj;
	}

}
