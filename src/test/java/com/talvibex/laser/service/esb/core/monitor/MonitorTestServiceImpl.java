/*
 * Serves the APIs that MonitorTest routes to monitorTestService. notifyEvent reads the root id out
 * of the JSON parameter map, takes every field the distributed cache holds under that id, and
 * queues both as a Notice for the test thread. nest calls mon.inner back through the injected
 * InternalRouter, so the inner call runs inside the outer one.
 */
package com.talvibex.laser.service.esb.core.monitor;

import com.talvibex.laser.service.esb.core.cache.dis.DisUtil;
import com.talvibex.laser.service.esb.core.router.InternalRouter;
import com.talvibex.laser.service.tool.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class MonitorTestServiceImpl implements MonitorTestService {

	/** Each notification received: its root id and the events the cache held under it. */
	public static final BlockingQueue<Notice> NOTICES = new LinkedBlockingQueue<Notice>();

	private InternalRouter internalRouter;

	@Override
	public String notifyEvent(String paramMap) {
		String rootId = JsonUtil.buildNormalBinder().getJsonToMap(paramMap, String.class, String.class).get(MEventSenderImpl.ROOT_ID);
		// The cache is read when the notification arrives, so the Notice holds the events as they
		// stood at that moment.
		NOTICES.add(new Notice(rootId, DisUtil.getDisCache().getAllMap(rootId)));
		return "ok";
	}

	@Override
	public String nest(String text) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("text", text);
		return "nested:" + internalRouter.inInvoke("mon.inner", map);
	}

	public void setInternalRouter(InternalRouter internalRouter) {
		this.internalRouter = internalRouter;
	}

	/**
	 * A plain holder whose fields are final, handed from the router's thread to the test through
	 * NOTICES.
	 */
	public static class Notice {
		public final String rootId;
		public final Map<String, String> events;

		Notice(String rootId, Map<String, String> events) {
			this.rootId = rootId;
			this.events = events;
		}
	}
}
