/*
 * Checks that LocalCache reads each of its maps from the cache hash named after that map, with
 * values typed as the matching bean and fields as written. The first test writes one field per
 * hash with hset and reads it back through the getter for that hash. The second expects null from
 * getters whose hashes nothing in this class writes.
 */
package com.talvibex.laser.service.esb.core.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talvibex.laser.service.esb.core.EsbTestSupport;
import com.talvibex.laser.service.esb.core.auth.ApiparamAllot;
import com.talvibex.laser.service.esb.core.auth.RouteRule;
import com.talvibex.laser.service.esb.core.flow.ServiceFlow;
import com.talvibex.laser.service.suppercore.router.ApiProperty;
import com.talvibex.laser.service.suppercore.router.ApiRouterProperty;
import com.talvibex.laser.service.suppercore.router.AppProperty;

import org.junit.BeforeClass;
import org.junit.Test;

public class LocalCacheTest extends EsbTestSupport {

	@BeforeClass
	public static void setUp() {
		start();
	}

	@Test
	public void readsEachMapTypedWithTheValuesWritten() {
		hset("EcoreAppapi-pro", "x.y-1.0", "{'appapiCode':'x.y','appmanageIcode':'x-app','appapiFus':1,'apiParamList':" + param("n", "java.lang.String") + "}");
		hset("EcoreAppapiRouter-pro", "x.y-1.0-0", "{'routerServicename':'svc','routerMethodname':'m','routerFile':1}");
		hset("EcoreAppmanage-pro", "x-app", "[{'appmanageIcode':'x-app','appmanageType':'spring'}]");
		hset("AmRouteRule-pro", "g-0", "[{'beanId':'b1','priority':2,'phase':'1'}]");
		hset("EcoreFlow-pro", "x.y-1.0", "[{'flowCode':'f1','dataCallurl':'u','dataState':1}]");
		hset("SmApilimit-pro", "x.y-1.0", "[{'appapiCode':'x.y'}]");
		hset("SmApiparamAllot-pro", "x.y-1.0", "[{'appapiCode':'x.y','paramName':'n','paramValue':'7'}]");

		// Keys are API code and version, plus a trailing direction for router entries.
		ApiProperty api = LocalCache.getApiMap().get("x.y-1.0");
		assertEquals("x-app", api.getAppmanageIcode());
		assertEquals(Integer.valueOf(1), api.getAppapiFus());
		assertEquals("n", api.getApiParamList().get(0).getParamName());
		ApiRouterProperty router = LocalCache.getApiRouterMap().get("x.y-1.0-0");
		// routerFile is written as the number 1 and must read back as 1.
		assertEquals("svc.m.1", router.getRouterServicename() + "." + router.getRouterMethodname() + "." + router.getRouterFile());
		AppProperty app = LocalCache.getAppManagerMap().get("x-app").get(0);
		assertEquals("spring", app.getAppmanageType());
		RouteRule rule = LocalCache.getRouteRuleMap().get("g-0").get(0);
		assertEquals("b1.2.1", rule.getBeanId() + "." + rule.getPriority() + "." + rule.getPhase());
		// The -0- phase field is not written by this test, so it must already be in the phase hash
		// when the test runs.
		RouteRule phase = LocalCache.getRoutePhaseMap().get("-0-").get(0);
		assertEquals("fillingRouteValidator", phase.getBeanId());
		ServiceFlow flow = LocalCache.getServiceFlowMap().get("x.y-1.0").get(0);
		assertEquals("f1.u.1", flow.getFlowCode() + "." + flow.getDataCallurl() + "." + flow.getDataState());
		ApiparamAllot allot = LocalCache.getApiparamAllotMap().get("x.y-1.0").get(0);
		assertEquals("n=7", allot.getParamName() + "=" + allot.getParamValue());
	}

	@Test
	public void aMissingKeyGivesNull() {
		// A getter returns null, not an empty map, when nothing was written to its hash.
		assertNull(LocalCache.getApimngMap());
		assertNull(LocalCache.getApiErrorMap());
		assertNull(LocalCache.getSeclistMap());
	}
}
