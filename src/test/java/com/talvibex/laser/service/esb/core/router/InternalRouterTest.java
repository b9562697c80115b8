/*
 * Drives InternalRouter through the APIs registered once in setUp: spring and java routes,
 * required and object parameters, a bean filled from loose parameters, an outparser and an error
 * table. Most tests call router().inInvoke and compare either the reply or the ApiException's code
 * and message through assertApiError. The last two tests build FillingRouteValidator's Invoke and
 * call SpringImpl's channel directly. The phase 3 test writes to the shared phase hash and removes
 * its entry in finally.
 */
package com.talvibex.laser.service.esb.core.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.talvibex.laser.service.esb.core.ApiException;
import com.talvibex.laser.service.esb.core.EsbTestSupport;
import com.talvibex.laser.service.esb.core.spring.Local;
import com.talvibex.laser.service.esb.core.spring.SpringImpl;
import com.talvibex.laser.service.suppercore.core.InMessage;
import com.talvibex.laser.service.suppercore.core.Invoke;
import com.talvibex.laser.service.suppercore.core.InvokeId;
import com.talvibex.laser.service.suppercore.core.OutMessage;
import com.talvibex.laser.service.suppercore.router.ApiProperty;
import com.talvibex.laser.service.suppercore.router.ApiRouterProperty;
import com.talvibex.laser.service.suppercore.router.AppProperty;

import org.junit.BeforeClass;
import org.junit.Test;

public class InternalRouterTest extends EsbTestSupport {

	/**
	 * Used both as the parameter type of test.greet and as the inparser onto which test.bean maps
	 * its parameters.
	 */
	private static final String PERSON = "com.talvibex.laser.service.esb.core.Person";

	@BeforeClass
	public static void setUp() {
		start();
		demoEcho();
		api("test.update", param("text", "java.lang.String"), spring("testService", "updateThing"));
		api("test.crash", param("text", "java.lang.String"), spring("testService", "crash"));
		api("test.greet", param("person", PERSON), spring("testService", "greet"));
		// test.bean declares no parameters, and vop_mapTobean with PERSON as the inparser builds
		// the Person from the loose name and age entries.
		api("test.bean", "[]", spring("testService", "greet") + ",'routerInadap':'vop_mapTobean','routerInparser':'" + PERSON + "'");
		// A java route names the class and method directly. The nested class Plain is written with
		// $, as a binary class name.
		api("test.java", param("text", "java.lang.String"), "'routerServiceid':'springImpl','routerType':'java','routerServicename':'com.talvibex.laser.service.esb.core.TestServiceImpl','routerMethodname':'echo'");
		api("test.plain", param("text", "java.lang.String"), "'routerServiceid':'springImpl','routerType':'java','routerServicename':'com.talvibex.laser.service.esb.core.TestServiceImpl$Plain','routerMethodname':'shout'");
		api("test.upper", param("text", "java.lang.String"), spring("testService", "echo") + ",'routerOutparser':'upperParser'");
		hset("EcoreAppapiError-pro", "test.update-1.0", "[{'errorCode':'1001','errorRemark':'update failed'}]");
		// the shared list holds the same code; the API's own entry comes first and wins
		hset("EcorePerror-pro", "system_api_version", "[{'errorCode':'1001','errorRemark':'shared remark'}]");
	}

	@Test
	public void routesACallToTheConfiguredServiceMethod() {
		assertEquals("echo:hi", router().inInvoke("demo.echo", map("text", "hi")));
	}

	@Test
	public void reportsAMissingRequiredParameter() {
		// assertApiError is given no parameters, so the map lacks text.
		assertApiError("demo.echo", "ecore.ESB.CORE.transUtil.param", "text is not passed");
	}

	@Test
	public void reportsAnUnknownApi() {
		// The message shows that the unknown API was looked up with version 1.0 appended.
		assertApiError("no.such", "ecore.ESB.CORE.fillingRouteValidator.api", "api not found:no.such-1.0");
	}

	@Test
	public void serviceErrorsAreConvertedByTheErrorTable() {
		// The thrown ApiException carries the service's own code and message. The OutMessage of
		// the same call also carries the table's code 1001 and its remark as the op error, typed
		// BERROR.
		assertApiError("test.update", "demo.SVC.TestServiceImpl.updateThingModel", "update refused", "text", "x");
		OutMessage out = router().inInvokeOutMessage("test.update", "1.0", "0", map("text", "x"));
		assertEquals("BERROR", out.getOpErrorType());
		assertEquals("1001", out.getOpErrorCode());
		assertEquals("update failed", out.getOpErrorMsg());
		// test.crash has no entry in EcoreAppapiError-pro, and it gives SERROR with the
		// method-invoke error code.
		out = router().inInvokeOutMessage("test.crash", "1.0", "0", map("text", "x"));
		assertEquals("SERROR", out.getOpErrorType());
		assertEquals("ecore.ESB.CORE.BusUtil.methodInvoke.ex", out.getErrorCode());
	}

	@Test
	public void parsesJsonAndXmlObjectParameters() {
		// The informat entry xml makes the person parameter parse as XML; without it, the
		// parameter is read as JSON.
		assertEquals("hello Ann 3", router().inInvoke("test.greet", map("person", "{\"name\":\"Ann\",\"age\":3}")));
		assertEquals("hello Bo 4", router().inInvoke("test.greet",
				map("informat", "xml", "person", "<Person><name>Bo</name><age>4</age></Person>")));
	}

	@Test
	public void mapsParametersOntoABean() {
		assertEquals("hello Cy 5", router().inInvoke("test.bean", map("name", "Cy", "age", "5")));
	}

	@Test
	public void callsAJavaRouterAndReshapesTheReply() {
		assertEquals("test:j", router().inInvoke("test.java", map("text", "j")));
		assertEquals("p!", router().inInvoke("test.plain", map("text", "p")));
		// upperParser reshapes echo's reply test:low into upper case.
		assertEquals("TEST:LOW", router().inInvoke("test.upper", map("text", "low")));
	}

	@Test
	public void aFailingPostPhaseRuleReplacesTheReply() {
		// The -3- field adds the rule bean failPost to phase 3, and its refusal replaces echo's
		// reply.
		hset("AmRouteRule-phase", "-3-", "[{'beanId':'failPost','priority':1,'phase':'3'}]");
		try {
			assertApiError("demo.echo", "test.failPost", "refused in phase 3", "text", "hi");
		} finally {
			// Deleted in finally because the phase hash is shared with later tests that read the
			// same cache.
			com.talvibex.laser.service.esb.core.cache.dis.DisUtil.delMap("AmRouteRule-phase", "-3-");
		}
	}

	@Test
	public void anHttpRouteKeepsItsServiceAndMethodBehindTheAppUrl() {
		ApiRouterProperty router = new ApiRouterProperty();
		router.setRouterType("http");
		router.setRouterServicename("svc");
		router.setRouterMethodname("m");
		router.setRouterTestServicename("tsvc");
		AppProperty app = new AppProperty();
		app.setAppmanageRouterouturl("http://prod/");
		app.setAppmanageTesturl("http://test/");
		// No message is passed. The last argument chooses between the production pair and the test
		// pair (test url with routerTestServicename), as the two assertions show.
		Invoke invoke = new FillingRouteValidator().instanceInvoke(null, router, new ApiProperty(), app, false);
		// With false, the service name is the app's out url followed by routerServicename, and the
		// method name is kept unchanged.
		assertEquals("http://prod/svc m", invoke.getRouterServiceName() + " " + invoke.getRouterMethodName());
		invoke = new FillingRouteValidator().instanceInvoke(null, router, new ApiProperty(), app, true);
		assertEquals("http://test/tsvc m", invoke.getRouterServiceName() + " " + invoke.getRouterMethodName());
	}

	@Test
	public void aChannelCallThatThrowsClearsTheInvokeIdItPutOnTheThread() {
		// Local is bound to the thread and may still hold an id from an earlier test, so it is
		// cleared before the check.
		Local.clear();
		ApiRouterProperty router = new ApiRouterProperty();
		router.setRouterType("spring");
		Invoke invoke = new Invoke();
		invoke.setApiRouterProperty(router);
		invoke.setRouterServiceName("flowRecorder");
		invoke.setRouterMethodName("ping");
		// a custom inadap parser may give no RetParam, which the call does not survive
		InMessage in = new InMessage();
		in.setInvoke(invoke);
		in.setInvokeId(new InvokeId(getClass()));
		try {
			// This call throws NullPointerException. The assertion then checks that the invoke id
			// set during the call was removed on the way out.
			bean("springImpl", SpringImpl.class).channelSendMsg(in);
			fail();
		} catch (NullPointerException e) {
			assertNull(Local.getInvokeId());
		}
	}

	/**
	 * Fails unless the call throws an ApiException with exactly this code and message. params is
	 * passed to map as alternating names and values.
	 */
	private static void assertApiError(String api, String code, String msg, Object... params) {
		try {
			Object result = router().inInvoke(api, map(params));
			fail("expected an ApiException, got " + result);
		} catch (ApiException e) {
			assertEquals(code, e.getErrCode());
			assertEquals(msg, e.getErrMsg());
		}
	}
}
