/*
 * Tests the Hystrix-wrapped routing of APIs configured with appapiFus 1. The cases cover a reply
 * in time, a timeout falling back to the parsed parameters, and a circuit opened by a failing
 * command under the API's fusconfig. fused writes an API through api and then overwrites its entry
 * to turn fusing on. FusedService supplies the slow and the quick methods.
 */
package com.talvibex.laser.service.esb.core.gateway;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talvibex.laser.service.esb.core.EsbTestSupport;
import com.talvibex.laser.service.suppercore.core.OutMessage;
import com.talvibex.laser.service.suppercore.transformer.RetParam;

import org.junit.BeforeClass;
import org.junit.Test;

public class RouterHystrixCommandTest extends EsbTestSupport {

	@BeforeClass
	public static void setUp() {
		start();
	}

	/** API code-1.0 with appapiFus 1 and the given fusconfig JSON (null for none). */
	private static void fused(String code, String fusconfig, String router) {
		api(code, param("text", "java.lang.String"), router);
		// Single quotes inside fusconfig are escaped, so hset's quote swap leaves a valid JSON
		// string. Trace: {'threshold':1} becomes '{\'threshold\':1}', then "{\"threshold\":1}".
		hset("EcoreAppapi-pro", code + "-1.0", "{'appapiCode':'" + code + "','appmanageIcode':'test-app','dataState':1,'appapiFus':1,'appapiFusconfig':"
				+ (fusconfig == null ? "null" : "'" + fusconfig.replace("'", "\\'") + "'") + ",'apiParamList':" + param("text", "java.lang.String") + "}");
	}

	@Test
	public void answersInTimeAndFallsBackToTheParsedParamsWhenSlow() throws InterruptedException {
		fused("test.fused", null, spring("fusedService", "answer"));
		assertEquals("answer:hi", router().inInvoke("test.fused", map("text", "hi")));
		// The slow call times out, and the fallback returns a RetParam holding the parsed
		// parameter values, here just "slow".
		OutMessage out = router().inInvokeOutMessage("test.fused", "1.0", "0", map("text", "slow"));
		assertTrue(String.valueOf(out), out instanceof RetParam);
		assertArrayEquals(new Object[] { "slow" }, ((RetParam) out).getValue());
		// The timed-out call runs on (no interrupt): let it end before other tests empty the cache.
		Thread.sleep(700);
	}

	@Test
	public void aFailingCommandOpensTheCircuitByTheApisFusconfig() throws InterruptedException {
		String quick = spring("fusedService", "quick");
		// One failure is expected to open the circuit, and the loop below waits for that.
		String config = "{'threshold':1,'error':1,'sleep':60000,'coreSize':2}";
		// No such channel: the command fails before parsing, so the fallback has no RetParam.
		fused("test.breaker", config, quick.replace("springImpl", "noChannel"));
		assertNull(router().inInvokeOutMessage("test.breaker", "1.0", "0", map("text", "x")));
		// Now routed to the real channel, but on the same method, so it keeps the command key
		// whose circuit the failure opened.
		fused("test.breaker", config, quick);
		Object result = "quick:x";
		// Up to 30 tries at 100 ms, about three seconds. Any reply before the circuit opens must
		// be the real answer; a null result means the short-circuited fallback and ends the loop.
		for (int i = 0; i < 30 && result != null; i++) {
			Thread.sleep(100);
			result = router().inInvokeOutMessage("test.breaker", "1.0", "0", map("text", "x"));
			if (result != null) {
				assertEquals("quick:x", ((OutMessage) result).getReObj());
			}
		}
		// A result that is still non-null after all tries means the circuit never opened, and the
		// message is shown.
		assertNull("the circuit stays closed", result);
	}
}
