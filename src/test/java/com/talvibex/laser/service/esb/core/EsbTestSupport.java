package com.talvibex.laser.service.esb.core;

import com.talvibex.laser.service.esb.core.cache.dis.DisUtil;
import com.talvibex.laser.service.esb.core.example.DemoServiceImpl;
import com.talvibex.laser.service.esb.core.router.InternalRouter;
import com.talvibex.laser.service.suppercore.point.ServletMain;

import java.util.HashMap;
import java.util.Map;

import org.springframework.context.support.GenericXmlApplicationContext;

import redis.clients.jedis.Jedis;

/**
 * One Spring context for all tests, started from the module's own wiring plus the callers'
 * service beans, over a Redis that each test class empties and fills.
 */
public abstract class EsbTestSupport {

	private static GenericXmlApplicationContext context;

	/** Empties the cache, starts the context once and writes the phase-0 rule every call needs. */
	protected static synchronized void start() {
		try (Jedis jedis = new Jedis(ServletMain.getProperty("dis.host"), Integer.parseInt(ServletMain.getProperty("dis.port")))) {
			jedis.flushDB();
		}
		if (context == null) {
			context = new GenericXmlApplicationContext();
			// Each job's tests add their own beans in a spring/test-*.xml of their own.
			context.load("classpath:spring/esb-core.xml", "classpath*:spring/test-*.xml");
			context.registerBean("demoService", DemoServiceImpl.class);
			context.registerBean("testService", TestServiceImpl.class);
			context.registerBean("upperParser", TestServiceImpl.UpperParser.class);
			context.registerBean("failPost", TestServiceImpl.FailHandler.class);
			context.refresh();
		}
		hset("AmRouteRule-phase", "-0-", "[{'beanId':'fillingRouteValidator','priority':10,'phase':'0'}]");
	}

	protected static <T> T bean(String name, Class<T> type) {
		return context.getBean(name, type);
	}

	protected static InternalRouter router() {
		return bean("internalRouter", InternalRouter.class);
	}

	/** Writes a hash field; single quotes in json stand for double quotes. */
	protected static void hset(String key, String field, String json) {
		DisUtil.setMap(key, field, json.replace('\'', '"'));
	}

	/**
	 * Configures API code-1.0 on app test-app, direction 0: params is the JSON list of its
	 * ApiParams, router the JSON fields of its router.
	 */
	protected static void api(String code, String params, String router) {
		hset("EcoreAppapi-pro", code + "-1.0", "{'appapiCode':'" + code + "','appapiVersion':'1.0','appmanageIcode':'test-app','dataState':1,'apiParamList':" + params + "}");
		hset("EcoreAppapiRouter-pro", code + "-1.0-0", "{" + router + "}");
		hset("EcoreAppmanage-pro", "test-app", "[{'appmanageIcode':'test-app'}]");
	}

	/** Configures demo.echo: one required text, routed to demoService.echo on app demo-app. */
	protected static void demoEcho() {
		hset("EcoreAppapi-pro", "demo.echo-1.0", "{'appapiCode':'demo.echo','appmanageIcode':'demo-app','dataState':1,'apiParamList':" + param("text", "java.lang.String") + "}");
		hset("EcoreAppapiRouter-pro", "demo.echo-1.0-0", "{" + spring("demoService", "echo") + "}");
		hset("EcoreAppmanage-pro", "demo-app", "[{'appmanageIcode':'demo-app'}]");
	}

	/** One required parameter of the given name and class. */
	protected static String param(String name, String className) {
		return "[{'paramName':'" + name + "','paramType':'" + className + "','paramClassname':'" + className + "','paramInput':1}]";
	}

	protected static String spring(String service, String method) {
		return "'routerServiceid':'springImpl','routerType':'spring','routerServicename':'" + service + "','routerMethodname':'" + method + "'";
	}

	protected static Map<String, Object> map(Object... kv) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			map.put((String) kv[i], kv[i + 1]);
		}
		return map;
	}
}
