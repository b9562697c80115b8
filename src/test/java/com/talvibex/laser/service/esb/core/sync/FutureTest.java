/*
 * Exercises the two sync futures against a test API, test.forward, which the setup routes to the
 * forward method of the serviceCalls bean; that method records each domain it receives in
 * CalledService.calls. SyncInvokeFuture is checked for its timeout and for keeping the first
 * answer it gets. SyncApiFuture is checked for storing its answer in DisUtil, forwarding it, and
 * then clearing or keeping its entries depending on whether the forward succeeds.
 */
package com.talvibex.laser.service.esb.core.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talvibex.laser.service.esb.core.EsbTestSupport;
import com.talvibex.laser.service.esb.core.cache.dis.DisUtil;
import com.talvibex.laser.service.esb.core.support.CalledService;
import com.talvibex.laser.service.suppercore.core.OutMessage;
import com.talvibex.laser.service.suppercore.supper.SupperCallDomain;
import com.talvibex.laser.service.suppercore.supper.SupperRuestDomain;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;

import org.junit.BeforeClass;
import org.junit.Test;

public class FutureTest extends EsbTestSupport {

	@BeforeClass
	public static void setUp() {
		// start() must come before api(); the single parameter, ruestDomain, is declared as
		// java.lang.Object so the whole domain object reaches forward.
		start();
		api("test.forward", "[{'paramName':'ruestDomain','paramType':'object','paramClassname':'java.lang.Object','paramInput':0}]",
				spring("serviceCalls", "forward"));
	}

	@Test
	public void getWaitsForTheFirstAnswerOrTimesOut() throws Exception {
		final SyncInvokeFuture future = new SyncInvokeFuture();
		long start = System.currentTimeMillis();
		// With no answer set, get(100) returns an OutMessage whose error code is invoke.timeout,
		// and only after waiting the full 100 ms, as the next line checks.
		assertEquals("invoke.timeout", future.get(100).getErrorCode());
		assertTrue(System.currentTimeMillis() - start >= 100);
		final OutMessage first = new OutMessage("first", "1");
		new Thread() {
			@Override
			public void run() {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
				// Two answers arrive back to back; the asserts below show that the first is kept
				// and the second is ignored.
				future.setDone(first);
				future.setDone(new OutMessage("second", "2"));
			}
		}.start();
		assertSame(first, future.get(5000));
		// A later get(0) returns the same stored answer without waiting.
		assertSame(first, future.get(0));
		// stdout waits up to five seconds, so output that main prints from another thread is still
		// captured.
		assertTrue(CalledService.Impl.stdout(() -> SyncInvokeFuture.main(null)).matches("(?s).*errorCode=S,.*msg=S,.*"));
	}

	@Test(timeout = 10000)
	public void forwardsTheAnswerAndClearsItsEntriesOnSuccess() throws Exception {
		// Queue name sync-test and correlation id c1 key the DisUtil entries, and setDone stores
		// the answer under sync-test-res.
		SyncApiFuture future = new SyncApiFuture(call(), 1000, "c1", "sync-test");
		DisUtil.setMap("sync-test", "c1", "pending");
		CalledService.calls.clear();
		OutMessage resp = new OutMessage();
		resp.setReObj("{\"orderCode\":\"O1\",\"reorderCode\":\"R1\",\"extStr\":\"x\",\"apiCode\":\"other\"}");
		future.setDone(resp);
		assertNotNull(DisUtil.getMap("sync-test-res", "c1"));
		// The API code and tenant in the forwarded domain come from the call, while order code,
		// reorder code and extStr come from the answer JSON; its own apiCode "other" is not used,
		// and the state stays null.
		future.run();
		SupperRuestDomain sent = (SupperRuestDomain) CalledService.calls.poll();
		assertEquals("test.forward/O1/R1/x/ten/null", text(sent));
		assertNull(DisUtil.getMap("sync-test", "c1"));
		assertNull(DisUtil.getMap("sync-test-res", "c1"));
		// forwarded once: its schedule ends, so the answer is not sent again
		assertTrue(service(future).isShutdown());

		future = future("c2");
		resp = new OutMessage("E", "boom");
		future.setDone(resp);
		// The error answer is forwarded with state 2, and syncCall returns false, so both DisUtil
		// entries are kept.
		assertFalse(future.syncCall(resp));
		assertEquals("test.forward/test.forward/null/null/ten/2", text((SupperRuestDomain) CalledService.calls.poll()));
		assertEquals("pending", DisUtil.getMap("sync-test", "c2"));
		assertNotNull(DisUtil.getMap("sync-test-res", "c2"));
		// a refused forward is left to the next scheduled run: run tries once and returns
		future.run();
		// The poll above emptied calls, so a size of one shows that run forwarded exactly once.
		assertEquals(1, CalledService.calls.size());
	}

	/** A future for test.forward whose own scheduler is stopped, so only the test runs it. */
	private static SyncApiFuture future(String correlationId) throws Exception {
		// shutdownNow stops the scheduler the constructor creates, so no background run races with
		// the test's own calls.
		SyncApiFuture future = new SyncApiFuture(call(), 1000, correlationId, "sync-test");
		service(future).shutdownNow();
		DisUtil.setMap("sync-test", correlationId, "pending");
		return future;
	}

	/**
	 * Both values set here show up in text: the API code as the first field and the tenant ten as
	 * the fifth.
	 */
	private static SupperCallDomain call() {
		SupperCallDomain call = new SupperCallDomain();
		call.setApiCode("test.forward");
		call.setTenantCode("ten");
		return call;
	}

	private static ExecutorService service(SyncApiFuture future) throws Exception {
		// The scheduler is a private field, so it is read by reflection to check or stop it.
		Field service = SyncApiFuture.class.getDeclaredField("service");
		service.setAccessible(true);
		return (ExecutorService) service.get(future);
	}

	/**
	 * Joins six fields with slashes; a null field prints as null, as the expected strings above
	 * show.
	 */
	private static String text(SupperRuestDomain d) {
		return d.getApiCode() + "/" + d.getOrderCode() + "/" + d.getReorderCode() + "/" + d.getExtStr() + "/" + d.getTenantCode() + "/" + d.getOrderState();
	}
}
