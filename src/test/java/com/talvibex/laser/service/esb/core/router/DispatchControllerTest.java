/*
 * Tests the dispatchController router, which forwards a call to the API key held in
 * routerServicename. setUp registers test.target with a direction-1 router entry that upper-cases
 * the reply. It then adds two dispatching APIs: one whose target key ends in a direction, and one
 * whose key does not. The last test rewrites the router entry of test.own between its two calls.
 */
package com.talvibex.laser.service.esb.core.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.talvibex.laser.service.esb.core.ApiException;
import com.talvibex.laser.service.esb.core.EsbTestSupport;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class DispatchControllerTest extends EsbTestSupport {

	@BeforeClass
	public static void setUp() {
		start();
		api("test.target", param("text", "java.lang.String"), spring("testService", "echo"));
		// Direction 1 of the target upper-cases the reply.
		hset("EcoreAppapiRouter-pro", "test.target-1.0-1", "{" + spring("testService", "echo") + ",'routerOutparser':'upperParser'}");
		api("test.dispatch", "[]", dispatch("test.target-1.0-1"));
		api("test.nodire", "[]", dispatch("test.target-1.0"));
		// The own app (app.key): springImpl serves the call unless routerSwitch is "0".
		hset("EcoreAppmanage-pro", "esb-core", "[{'appmanageIcode':'esb-core'}]");
		hset("EcoreAppapi-pro", "test.own-1.0", "{'appapiCode':'test.own','appmanageIcode':'esb-core','dataState':1,'apiParamList':" + param("text", "java.lang.String") + "}");
	}

	/**
	 * Builds the router fields that send an API to dispatchController, with target as the API key
	 * to forward to.
	 */
	private static String dispatch(String target) {
		return "'routerServiceid':'dispatchController','routerServicename':'" + target + "'";
	}

	@Test
	public void dispatchesToTheTargetApiAndKeepsTheCallersMethod() {
		Map<String, Object> params = map("text", "hi");
		// The API key is always read with version 1.0, so the caller's 2.0 finds test.dispatch-1.0.
		assertEquals("TEST:HI", router().inInvoke("test.dispatch", "2.0", "0", params));
		assertEquals("test.dispatch", params.get("method"));
		assertEquals("2.0", params.get("version"));
	}

	@Test
	public void aTargetWithoutDirectionFails() {
		Map<String, Object> params = map("text", "hi");
		try {
			// test.target-1.0 lacks the trailing direction part that test.target-1.0-1 has.
			Object result = router().inInvoke("test.nodire", params);
			fail("expected an ApiException, got " + result);
		} catch (ApiException e) {
			// the channel's NumberFormatException comes back as an error reply
			assertEquals("ecore.ESB.CORE.ProxyInvokeSupport.send.ex", e.getErrCode());
		}
		// Even after the failure, the caller's method entry is still the dispatching API's own
		// code.
		assertEquals("test.nodire", params.get("method"));
	}

	@Test
	public void theOwnAppIsServedBySpringUnlessTheSwitchIsOff() {
		String router = "'routerServiceid':'dispatchController','routerServicename':'testService','routerMethodname':'echo'";
		hset("EcoreAppapiRouter-pro", "test.own-1.0-0", "{" + router + "}");
		// echo replies with test: followed by the text, so test:own shows that testService's echo
		// served the call.
		assertEquals("test:own", router().inInvoke("test.own", map("text", "own")));
		// The switched-off entry names the key test.target-1.0-0 instead of a bean, for
		// dispatchController to forward to.
		hset("EcoreAppapiRouter-pro", "test.own-1.0-0", "{" + router.replace("testService", "test.target-1.0-0") + ",'routerSwitch':'0'}");
		assertEquals("test:off", router().inInvoke("test.own", map("text", "off")));
	}
}
