/*
 * Contract for internal calls: a pre-check on an invocation, and the call returning its result.
 */
package com.talvibex.laser.service.esb.core.router;

import com.talvibex.laser.service.suppercore.core.Invoke;

public interface InteProxyInvoke {

	/**
	 * 校验是否执行 
	 */
	public boolean invokeCheck(Invoke pinvoke);
	
	/**
	 * 内部系统调用 
	 */
	Object invoke(Invoke invoke);
}
