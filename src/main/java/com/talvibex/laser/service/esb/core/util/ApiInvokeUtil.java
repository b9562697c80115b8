/*
 * Builds, but does not send, a ProxyMessage for calling the data service named by dataSrvCode.
 * Fixed call metadata and a timestamp sit beside the payload, which is turned into JSON under the
 * "map" key. The message is marked as socket type and carries the value of
 * OpenUtils.getLocalNetWorkIp. Each parameter goes into the all-param map, and keys also listed in
 * VfinOpenConstants.outparamMap are copied into the op-param map.
 */
package com.talvibex.laser.service.esb.core.util;

import com.talvibex.laser.service.suppercore.core.ProxyMessage;
import com.talvibex.laser.service.suppercore.core.SysMessage;
import com.talvibex.laser.service.tool.VfinOpenConstants;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.OpenUtils;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ApiInvokeUtil {

	public static final String API_PARAM_NAME = "map";

	/**
	 * Defaults the routing direction to "0".
	 */
	public static ProxyMessage invoke(String dataSrvCode,  Object param) {
		return invoke(dataSrvCode, param, "0");
	}

	public static ProxyMessage invoke(String dataSrvCode,  Object param, String dire) {

		// A null or blank direction becomes "0". Non-numeric text makes Integer.valueOf throw
		// NumberFormatException further down.
		if (StringUtils.isBlank(dire)) {
			dire = "0";
		}
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("method", dataSrvCode);
		paramMap.put("version", "1.0");
		paramMap.put("charset", "UTF-8");
		Date nowDate = new Date();
		// A new formatter is created on each call because SimpleDateFormat is not thread-safe. The
		// timestamp uses local time to the second.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		paramMap.put("timestamp", sdf.format(nowDate));

		paramMap.put(API_PARAM_NAME, JsonUtil.buildNormalBinder().toJson(param));

		SysMessage sysMessage = new SysMessage();
		sysMessage.setProxyType(VfinOpenConstants.SERVER_TYPE_SOCKET);
		sysMessage.setEsbHostIp(OpenUtils.getLocalNetWorkIp());
		ProxyMessage inMessage = new ProxyMessage();
		inMessage.setRouterDire(Integer.valueOf(dire));
		inMessage.setSysMessage(sysMessage);

		Map<String, String> allParamMap = new HashMap<String, String>();
		Map<String, Object> outParamMap = new HashMap<String, Object>();
		for (String pk : paramMap.keySet()) {
			try {
				allParamMap.put(pk, paramMap.get(pk) == null ? null : paramMap.get(pk));
				// Only the five keys built above can be copied here.
				if (VfinOpenConstants.outparamMap.containsKey(pk)) {
					outParamMap.put(pk, allParamMap.get(pk));
				}
			} catch (Exception e) {
			}
		}
		inMessage.setOpParam(outParamMap);
		inMessage.setAllParamMap(allParamMap);

		return inMessage;
	}
}
