package com.talvibex.laser.service.suppercore.core;

/**
 * A way of delivering a request to its service.
 */
public interface MessageChannel {

	/**
	 * Sends the request and returns the reply.
	 */
	public OutMessage send(InMessage inMessage);
}
