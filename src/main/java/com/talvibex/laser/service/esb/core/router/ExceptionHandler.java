/*
 * Contract for a callback that processes a failed proxy call, given its request and response
 * messages.
 */
package com.talvibex.laser.service.esb.core.router;

import com.talvibex.laser.service.suppercore.core.OutMessage;
import com.talvibex.laser.service.suppercore.core.ProxyMessage;

/**
 * 异常处理接口
 */
public interface ExceptionHandler {
	
	Integer EXCEPTION_MSG_SAVE = 1;

	/**
	 * 处理消息
	 */
	public void handle(ProxyMessage inMessage, OutMessage outMessage);
}
