/*
 * A thread that, once started, runs one routed call for the parameters given at construction and
 * discards the result.
 */
package com.talvibex.laser.service.esb.core.flow;

/**
 * 多线程处理类
 */
public class ThreadUtil extends Thread {

	private InvokeParamUtil invokeParamUtil;

	public InvokeParamUtil getInvokeParamUtil() {
		return invokeParamUtil;
	}

	public void setInvokeParamUtil(InvokeParamUtil invokeParamUtil) {
		this.invokeParamUtil = invokeParamUtil;
	}

	public ThreadUtil(InvokeParamUtil invokeParamUtil) {
		setInvokeParamUtil(invokeParamUtil);
	}

	public void run() {

		UddiUtil.invokeUrl(invokeParamUtil);

	}
}
