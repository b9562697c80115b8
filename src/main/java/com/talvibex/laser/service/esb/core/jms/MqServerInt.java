/*
 * Broker lifecycle contract: start one broker from a BrokerBean or all of them, and stop or check
 * one by name, each returning a boolean.
 */
package com.talvibex.laser.service.esb.core.jms;

import com.talvibex.laser.service.esb.core.jms.invo.BrokerBean;

public interface MqServerInt {
	/**
	 * 
	 * 启动单个
	 * 
	 */
	boolean start(BrokerBean bb);

	/**
	 * 启动全部
	 */
	boolean startAll();
	
	/**
	 * 停止
	 * 
	 */
	boolean stop(String name);

	/**
	 * 是否活动
	 * 
	 */
	boolean isRun(String name);

}
