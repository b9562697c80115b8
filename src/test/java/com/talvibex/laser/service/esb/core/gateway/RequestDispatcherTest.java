/*
 * Tests RequestDispatcher.sendProxy on a ProxyMessage whose method parameter names the API. A
 * running API replies, one with dataState 0 gets the gateway status error, and an unknown one is
 * rejected by the fillingRouteValidator rule that start writes.
 */
package com.talvibex.laser.service.esb.core.gateway;

import static org.junit.Assert.assertEquals;

import com.talvibex.laser.service.esb.core.CoreConstants;
import com.talvibex.laser.service.esb.core.EsbTestSupport;
import com.talvibex.laser.service.suppercore.core.OutMessage;
import com.talvibex.laser.service.suppercore.core.ProxyMessage;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class RequestDispatcherTest extends EsbTestSupport {

	@BeforeClass
	public static void setUp() {
		start();
		api("test.echo", param("text", "java.lang.String"), spring("testService", "echo"));
		api("test.stopped", param("text", "java.lang.String"), spring("testService", "echo"));
		// Overwrites the entry api just wrote with dataState 1, leaving test.stopped with
		// dataState 0 and no parameters.
		hset("EcoreAppapi-pro", "test.stopped-1.0", "{'appapiCode':'test.stopped','appmanageIcode':'test-app','dataState':0,'apiParamList':[]}");
	}

	@Test
	public void sendProxyDispatchesARunningApiOnly() {
		OutMessage out = RequestDispatcher.sendProxy(message("test.echo"));
		// A success has a null error code, and the reply comes from testService.echo's "test:"
		// prefix.
		assertEquals(null, out.getErrorCode());
		assertEquals("test:hi", out.getReObj());
		out = RequestDispatcher.sendProxy(message("test.stopped"));
		assertEquals(CoreConstants.CORE_GATEWAY_STATUS, out.getErrorCode());
		// The message names the API by its code and version, joined with "-".
		assertEquals("api is not running:test.stopped-1.0", out.getMsg());
		assertEquals("ecore.ESB.CORE.fillingRouteValidator.api", RequestDispatcher.sendProxy(message("no.such")).getErrorCode());
	}

	private static ProxyMessage message(String method) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("method", method);
		params.put("text", "hi");
		ProxyMessage message = new ProxyMessage();
		// Direction 0 matches the router field code-1.0-0 that api writes.
		message.setRouterDire(0);
		message.setAllParamMap(params);
		return message;
	}
}
