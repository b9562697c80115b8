package com.talvibex.laser.service.suppercore.sync;

import com.talvibex.laser.service.suppercore.log.SupperLogUtil;

/**
 * Base of the futures that wait for the response of an invoke. Subclasses deliver the response
 * under {@link #lock}, set {@link #notified} and wake the waiters.
 */
public abstract class AbsInvokeFuture {

	/** Monitor that waiters and the deliverer synchronize on. */
	protected final Object lock = new Object();

	/** True once a response has been delivered. */
	protected volatile boolean notified = false;

	/** The delivered response, null until then. */
	protected volatile Object response;

	/** Logger of the concrete class. */
	protected final SupperLogUtil logger = new SupperLogUtil(getClass());

	/**
	 * Waits for the response, at most timeout milliseconds.
	 */
	public abstract Object get(long timeout);

	/**
	 * Delivers the response.
	 */
	public abstract void setDone(Object response);
}
