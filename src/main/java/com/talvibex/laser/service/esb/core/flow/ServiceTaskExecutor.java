/*
 * Contract for flow executors: execute receives a typed OutMessage response and executeSpring an
 * untyped response object; BaseFlowTaskExecutor gives both empty bodies.
 */
package com.talvibex.laser.service.esb.core.flow;

import com.talvibex.laser.service.suppercore.core.InMessage;
import com.talvibex.laser.service.suppercore.core.OutMessage;

/**
 * 
 *************************************************************************
 * <pre> 
 * 任务执行器接口，流程执行器任务
 * 
 * </pre>
 *
 ************************************************************************
 */
public interface ServiceTaskExecutor {
	/**
	 * 
	 * @param inMessage
	 * @param outerResponse
	 */
	public void execute(InMessage inMessage, OutMessage outerResponse);
	
	/**
	 * MQFlowTaskExecutor overrides only execute, so calling this on it does nothing.
	 */
	public void executeSpring(InMessage inMessage, Object obj);
}
