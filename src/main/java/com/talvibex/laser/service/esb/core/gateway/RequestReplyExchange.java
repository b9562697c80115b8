/*
 * Contract for exchanging one ProxyMessage for an OutMessage reply, implemented by
 * RequestReplyExchangeSupport.
 */
package com.talvibex.laser.service.esb.core.gateway;

import com.talvibex.laser.service.suppercore.core.OutMessage;
import com.talvibex.laser.service.suppercore.core.ProxyMessage;

public interface RequestReplyExchange {

	public abstract OutMessage exchange(ProxyMessage proxyMessage);

}
