/*
 * Tests the monitor path from end to end. A routed call whose API is watched by a control rule
 * writes MEvent records into the distributed cache under a root id and then calls the notification
 * API, which MonitorTestServiceImpl answers by queuing what the cache holds. setUp builds the
 * control and reject tables with their indexes and writes a version key for each table. It then
 * empties MonitorCache's static maps and the thread's invoke chain, so that the tables are read
 * again. Each test drains NOTICES first. awaitNotice waits for the next notice, and events turns a
 * notice into sorted strings for comparison.
 */
package com.talvibex.laser.service.esb.core.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.talvibex.laser.service.esb.core.ApiException;
import com.talvibex.laser.service.esb.core.EsbTestSupport;
import com.talvibex.laser.service.esb.core.cache.dis.DisUtil;
import com.talvibex.laser.service.esb.core.monitor.MonitorTestServiceImpl.Notice;
import com.talvibex.laser.service.esb.core.spring.Local;
import com.talvibex.laser.service.suppercore.point.ServletMain;
import com.talvibex.laser.service.tool.util.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import redis.clients.jedis.Jedis;

public class MonitorTest extends EsbTestSupport {

	private static final String STR = "java.lang.String";

	@BeforeClass
	public static void setUp() throws Exception {
		start();
		// a name that differs from app.key, so that the events show which is which
		System.setProperty("app.name", "esb-core-name");
		String echo = spring("testService", "echo");
		String nest = spring("monitorTestService", "nest");
		// Every test API takes a single String parameter, text. mon.outer and mon.chain go to
		// nest, which calls mon.inner from inside the call.
		for (String[] a : new String[][] { { "mon.watched", echo }, { "mon.plain", echo }, { "mon.off", echo },
				{ "mon.inner", echo }, { "mon.outer", nest }, { "mon.chain", nest } }) {
			api(a[0], param("text", STR), a[1]);
		}
		// The notification API is registered like the others, so its calls reach notifyEvent.
		api(MEventSenderImpl.NOTIFY_EVENT_APICODE, param("paramMap", STR), spring("monitorTestService", "notifyEvent"));
		// the management platform's control rules, indexed as the platform does
		Map<String, List<Integer>> fact = new HashMap<String, List<Integer>>();
		// The arguments are id, API key, ctrlType and chainAnalyze. The tests below expect
		// ctrlType 0 to record nothing and chainAnalyze true to record nested calls as well.
		for (EvtCtrl c : Arrays.asList(ctrl(1, "mon.watched-1.0", "1", "false"), ctrl(2, "mon.off-1.0", "0", "true"),
				ctrl(3, "mon.outer-1.0", "1", "false"), ctrl(4, "mon.chain-1.0", "1", "true"),
				ctrl(5, MEventSenderImpl.NOTIFY_EVENT_APICODE + "-1.0", "1", "false"))) {
			// Each rule is stored as JSON under its id, while addPropNameValueEntry fills fact, a
			// map from key to integer lists, which is written afterwards as one hash field per
			// key.
			DisUtil.setMap(MonitorCache.EVENT_CTRL, c.getEvtCtrlId().toString(), json(c));
			MEventUtil.addPropNameValueEntry(c, fact);
		}
		for (Map.Entry<String, List<Integer>> e : fact.entrySet()) {
			DisUtil.setMap(MonitorCache.FACT_EVENT_CTRL, e.getKey(), json(e.getValue()));
		}
		// reject rules: 1 and 3 hit the fact of the test below, 2 differs in inAppKey, 4 is another
		// API's, 5 is indexed but no longer a rule
		Map<String, Map<String, List<Integer>>> rejectFact = new HashMap<String, Map<String, List<Integer>>>();
		for (IvkReject r : Arrays.asList(reject(1, "rej.a-1.0", "app1", null, null), reject(2, "rej.a-1.0", "app2", null, null),
				reject(3, "rej.a-1.0", null, "u1", "0"), reject(4, "rej.b-1.0", null, null, null), reject(5, "rej.a-1.0", null, null, null))) {
			// Rule 5 is indexed but kept out of INVOKE_REJECT. The expected hit list in the reject
			// test is 1 and 3 even though rule 5's fields are all open.
			if (r.getIvkRejectId() != 5) {
				DisUtil.setMap(MonitorCache.INVOKE_REJECT, r.getIvkRejectId().toString(), json(r));
			}
			// The reject index is nested per API key, and the whole nested map goes into one plain
			// key rather than a hash.
			if (!rejectFact.containsKey(r.getApiKey())) {
				rejectFact.put(r.getApiKey(), new HashMap<String, List<Integer>>());
			}
			MEventUtil.addPropNameValueEntry(r, rejectFact.get(r.getApiKey()));
		}
		DisUtil.set(MonitorCache.FACT_INVOKE_REJECT, json(rejectFact));
		for (String key : new String[] { MonitorCache.EVENT_CTRL, MonitorCache.FACT_EVENT_CTRL, MonitorCache.INVOKE_REJECT,
				MonitorCache.FACT_INVOKE_REJECT }) {
			// Every table gets the same version marker. aRuleTableWithNoVersionKeyIsStillRead
			// deletes one of them and restores this value afterwards.
			DisUtil.set(key + "-ver", "monitor-test");
		}
		// other test classes share MonitorCache's static maps: empty them so they are read again
		MonitorCache.setEventCtrlMap(null);
		MonitorCache.setFact2EvtCtrlIdsMap(null);
		MonitorCache.setIvkRejectMap(null);
		MonitorCache.setFact2IvkRejectIdsMap(null);
		// and the invoke chain another test class may have left on this thread
		Local.clear();
	}

	@Before
	public void clearNotices() {
		// NOTICES is static and shared by all tests, so a notice left over from an earlier test
		// would otherwise be taken for this test's one.
		MonitorTestServiceImpl.NOTICES.clear();
	}

	@Test
	public void aWatchedCallLeavesItsEventsAndNotifiesTheMonitorCentre() throws Exception {
		assertEquals("test:hi", router().inInvoke("mon.watched", map("text", "hi")));
		Notice notice = awaitNotice();
		// Each call leaves a REQ and a RES event at levels 0 and 1, and requests have a null
		// result. The sort in events means the order of the cache fields does not matter.
		assertEquals(Arrays.asList("REQ 0 mon.watched null", "REQ 1 mon.watched null", "RES 0 mon.watched OK",
				"RES 1 mon.watched OK"), events(notice));
		// The cache is read again here, and it must still hold under the root id exactly the
		// events the notice carried.
		assertEquals(notice.events, DisUtil.getDisCache().getAllMap(notice.rootId));
	}

	@Test
	public void aCallFailingOnItsParametersStillEndsItsChain() throws Exception {
		try {
			// An empty map lacks the required text parameter, so the call fails on its parameters.
			// Its chain still gets RES events, marked SERROR.
			router().inInvoke("mon.watched", map());
			fail();
		} catch (ApiException e) {
			assertEquals("ecore.ESB.CORE.transUtil.param", e.getErrCode());
		}
		assertEquals(Arrays.asList("REQ 0 mon.watched null", "REQ 1 mon.watched null", "RES 0 mon.watched SERROR",
				"RES 1 mon.watched SERROR"), events(awaitNotice()));
		// the next call on this thread is an outer call again
		router().inInvoke("mon.watched", map("text", "hi"));
		assertEquals("REQ 0 mon.watched null", events(awaitNotice()).get(0));
	}

	@Test
	public void theNotificationCallIsNotRecorded() throws Exception {
		// rule 5 watches the notification API: were its call recorded, it would notify again
		router().inInvoke("mon.watched", map("text", "hi"));
		awaitNotice();
		// Half a second without a second notice, after the one expected, is taken to mean that the
		// notification call left no events of its own.
		assertNull(MonitorTestServiceImpl.NOTICES.poll(500, TimeUnit.MILLISECONDS));
	}

	@Test
	public void aCallNoRuleWatchesLeavesNoEvent() {
		assertRecordsNothing("mon.plain");
	}

	@Test
	public void aRuleOfCtrlTypeZeroRecordsNothing() {
		assertRecordsNothing("mon.off");
	}

	@Test
	public void chainAnalyzeTrueAlsoRecordsTheNestedCall() throws Exception {
		// nest prefixes the inner call's reply, so the result nested:test:x shows that mon.inner
		// ran through the router.
		assertEquals("nested:test:x", router().inInvoke("mon.chain", map("text", "x")));
		// With chainAnalyze true, the inner call's events sit at levels 2 and 3, below the outer
		// call's 0 and 1, in the same notice.
		assertEquals(Arrays.asList("REQ 0 mon.chain null", "REQ 1 mon.chain null", "REQ 2 mon.inner null",
				"REQ 3 mon.inner null", "RES 0 mon.chain OK", "RES 1 mon.chain OK", "RES 2 mon.inner OK",
				"RES 3 mon.inner OK"), events(awaitNotice()));
		// any other value records the hit API alone
		assertEquals("nested:test:x", router().inInvoke("mon.outer", map("text", "x")));
		assertEquals(Arrays.asList("REQ 0 mon.outer null", "REQ 1 mon.outer null", "RES 0 mon.outer OK",
				"RES 1 mon.outer OK"), events(awaitNotice()));
	}

	@Test
	public void aRejectFactHitsTheRulesWhoseFieldsMatchOrAreOpen() {
		IvkRejectFact fact = new IvkRejectFact();
		fact.setApiKey("rej.a-1.0");
		fact.setInAppKey("app1");
		fact.setUserCode("u1");
		fact.setRouterDire("0");
		// The fact matches rule 1 on inAppKey app1 and rule 3 on userCode u1 and direction 0,
		// because null fields of a rule count as open. Rule 2 fails on app2, and rule 4 is filed
		// under rej.b.
		List<Integer> hit = MEventUtil.getHitIvkReject(fact);
		// The hit order is not fixed, so the list is sorted before the comparison.
		Collections.sort(hit);
		assertEquals(Arrays.asList(1, 3), hit);
		fact.setApiKey("rej.none-1.0");
		// An API key with no entry in the reject index gives null, not an empty list.
		assertNull(MEventUtil.getHitIvkReject(fact));
	}

	@Test
	public void aRuleTableWithNoVersionKeyIsStillRead() {
		// Fresh, empty version and time maps drop whatever MonitorCache had recorded for each
		// table.
		MonitorCache.setVersionMap(new ConcurrentHashMap<String, String>());
		MonitorCache.setTimeMap(new ConcurrentHashMap<String, Long>());
		DisUtil.del(MonitorCache.EVENT_CTRL + "-ver");
		try {
			MonitorCache.setEventCtrlMap(null);
			assertEquals("mon.watched-1.0", MonitorCache.getEventCtrlMap().get(1).getApiKey());
			// the second read compares the version it never recorded
			assertEquals("mon.watched-1.0", MonitorCache.getEventCtrlMap().get(1).getApiKey());
		} finally {
			// Restored in finally, so that the table's version key is left as setUp wrote it.
			DisUtil.set(MonitorCache.EVENT_CTRL + "-ver", "monitor-test");
		}
	}

	/**
	 * Takes every key of the Redis server named by dis.host and dis.port before and after the
	 * call. Any new key fails the test. The raw Jedis client is closed by try-with-resources.
	 */
	private static void assertRecordsNothing(String api) {
		try (Jedis jedis = new Jedis(ServletMain.getProperty("dis.host"), Integer.parseInt(ServletMain.getProperty("dis.port")))) {
			Set<String> before = jedis.keys("*");
			assertEquals("test:hi", router().inInvoke(api, map("text", "hi")));
			Set<String> after = jedis.keys("*");
			after.removeAll(before);
			assertEquals(Collections.emptySet(), after);
		}
	}

	/** The notification's events as "type level api result", sorted; all of its root id. */
	private static List<String> events(Notice notice) {
		List<String> list = new ArrayList<String>();
		for (String value : notice.events.values()) {
			// Every event must carry the notice's root id and name the app both by its key and by
			// the app.name set in setUp.
			MEvent e = JsonUtil.buildNormalBinder().getJsonToObject(value, MEvent.class);
			assertEquals(notice.rootId, e.getRootId());
			assertEquals(ServletMain.getAppKey() + "/esb-core-name", e.getEvtAppICode() + "/" + e.getEvtAppName());
			// A request's result type shows as null in the string, for example REQ 0 mon.watched
			// null.
			list.add(e.getMsgType() + " " + e.getLevel() + " " + e.getApiCode() + " " + e.getResultType());
		}
		Collections.sort(list);
		return list;
	}

	private static Notice awaitNotice() throws InterruptedException {
		// Blocks for up to five seconds for the next notice, and fails the test with "no
		// notification" if none arrives.
		Notice notice = MonitorTestServiceImpl.NOTICES.poll(5, TimeUnit.SECONDS);
		assertNotNull("no notification", notice);
		return notice;
	}

	private static EvtCtrl ctrl(int id, String apiKey, String ctrlType, String chainAnalyze) {
		EvtCtrl c = new EvtCtrl();
		c.setEvtCtrlId(id);
		c.setApiKey(apiKey);
		c.setCtrlType(ctrlType);
		c.setChainAnalyze(chainAnalyze);
		return c;
	}

	private static IvkReject reject(int id, String apiKey, String inAppKey, String userCode, String routerDire) {
		IvkReject r = new IvkReject();
		r.setIvkRejectId(id);
		r.setApiKey(apiKey);
		r.setInAppKey(inAppKey);
		r.setUserCode(userCode);
		r.setRouterDire(routerDire);
		return r;
	}

	private static String json(Object o) {
		return JsonUtil.buildNormalBinder().toJson(o);
	}
}
