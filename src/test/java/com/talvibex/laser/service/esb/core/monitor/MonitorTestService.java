package com.talvibex.laser.service.esb.core.monitor;

/**
 * The services the monitor tests route their APIs to.
 */
public interface MonitorTestService {

	/** Stands in for the monitor centre's API amm.monitor.notifyEvent. */
	String notifyEvent(String paramMap);

	/** Calls the API mon.inner from inside a call. */
	String nest(String text);
}
