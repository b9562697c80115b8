/*
 * Records each request and response of a call as a monitor event. MEventUtil builds the event, and
 * its JSON goes into a distributed cache map, keyed by the event's root id with the event's cache
 * key as the field. When a response belongs to the outermost invocation, the
 * amm.monitor.notifyEvent API is called through the internal router on a pool thread. If that call
 * fails, a cache delete runs for that root id. internalRouter must be set before any outermost
 * response arrives.
 */
package com.talvibex.laser.service.esb.core.monitor;

import com.talvibex.laser.service.esb.core.cache.dis.DisUtil;
import com.talvibex.laser.service.esb.core.router.InternalRouter;
import com.talvibex.laser.service.esb.core.support.BaseServiceImpl;
import com.talvibex.laser.service.suppercore.core.InvokeId;
import com.talvibex.laser.service.suppercore.core.OutMessage;
import com.talvibex.laser.service.suppercore.core.ProxyMessage;
import com.talvibex.laser.service.tool.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class MEventSenderImpl extends BaseServiceImpl implements MEventSender
{
	private static final Logger logger = Logger.getLogger(MEventSenderImpl.class);

	private InternalRouter internalRouter;

	public static final String NOTIFY_EVENT_APICODE = "amm.monitor.notifyEvent";

	public static final String ROOT_ID = "ROOTID";

	public static final String REQ_MSG = "REQ";

	public static final String RES_MSG = "RES";

	/**
	 * 30 core threads feed from a queue of 10000 tasks. Extra threads, up to 50, start only once
	 * the queue is full, and idle extras end after 30 s. Beyond that, DiscardPolicy silently drops
	 * the notification rather than block the caller.
	 */
	private ThreadPoolExecutor executor = new ThreadPoolExecutor(30, 50, 30L, TimeUnit.SECONDS,
			new LinkedBlockingQueue(10000), new ThreadPoolExecutor.DiscardPolicy());

	public void sendRequest(InvokeId.InvokeSupport invokeId, ProxyMessage in, boolean isFront) {
		MEvent event = MEventUtil.newInstance(REQ_MSG, invokeId, in, null, isFront);

		// Events of one root id go into one cache map, each under its own cache key. Only
		// non-empty fields are serialized.
		DisUtil.getDisCache().setMap(event.getRootId(), event.getCacheKey(),
				JsonUtil.buildNonEmptyBinder().toJson(event));
	}

	public void sendResponse(InvokeId.InvokeSupport invokeId, ProxyMessage in, OutMessage out, boolean isFront) {
		MEvent event = MEventUtil.newInstance(RES_MSG, invokeId, in, out, isFront);

		DisUtil.getDisCache().setMap(event.getRootId(), event.getCacheKey(),
				JsonUtil.buildNonEmptyBinder().toJson(event));

		// Only the outermost response triggers a notification. Nested responses and all requests
		// are only cached.
		if (MEventUtil.isOutermostLayer(invokeId))
		{
			sendEvent(event);
		}
	}

	protected void sendEvent(final MEvent event)
	{
		this.executor.execute(new Runnable()
		{
			public void run() {
				Map<String, String> paramMap = new HashMap<String, String>();
				paramMap.put(ROOT_ID, event.getRootId());
				// no_send_monitor is set both inside the serialized paramMap and in the top-level
				// map passed to inInvoke.
				paramMap.put("no_send_monitor", Boolean.TRUE.toString());

				Map<String, Object> map = new ConcurrentHashMap<String, Object>();
				map.put("paramMap", JsonUtil.buildNormalBinder().toJson(paramMap));
				map.put("no_send_monitor", Boolean.TRUE.toString());
				try
				{
					// This runs on a pool thread, so its exceptions never reach the caller of
					// sendResponse. They are only logged here.
					MEventSenderImpl.this.internalRouter.inInvoke(NOTIFY_EVENT_APICODE, map);
				} catch (Exception e) {
					MEventSenderImpl.logger.error( "[MEvent]send res event msg error", e);

					// On failure, delMap runs for this root id with an empty field-name array.
					DisUtil.getDisCache().delMap(event.getRootId(), new String[0]);
				}
			}
		});
	}

	public InternalRouter getInternalRouter() {
		return this.internalRouter;
	}

	public void setInternalRouter(InternalRouter internalRouter) {
		this.internalRouter = internalRouter;
	}

	public ThreadPoolExecutor getExecutor() {
		return this.executor;
	}

	/**
	 * Replacing the executor does not shut the old one down, and tasks already queued there still
	 * run.
	 */
	public void setExecutor(ThreadPoolExecutor executor) {
		this.executor = executor;
	}
}
