/*
 * Defines how monitoring events are recorded around a proxied call. One method covers the incoming
 * request and the other covers the response with its output. Each takes a boolean flag, which the
 * implementation names isFront.
 */
package com.talvibex.laser.service.esb.core.monitor;

import com.talvibex.laser.service.suppercore.core.InvokeId;
import com.talvibex.laser.service.suppercore.core.OutMessage;
import com.talvibex.laser.service.suppercore.core.ProxyMessage;

public abstract interface MEventSender
{
	public abstract void sendRequest(InvokeId.InvokeSupport invokeId, ProxyMessage in, boolean flag);

	public abstract void sendResponse(InvokeId.InvokeSupport invokeId, ProxyMessage in, OutMessage out, boolean flag);
}
