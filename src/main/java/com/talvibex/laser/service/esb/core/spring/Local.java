/*
 * Keeps the current call's InvokeId per thread so code deeper in the same thread can read it;
 * whoever sets the id must call clear afterwards.
 */
package com.talvibex.laser.service.esb.core.spring;

import com.talvibex.laser.service.suppercore.core.InvokeId;

public class Local {

	private static ThreadLocal<InvokeId> invokeLocal = new ThreadLocal<InvokeId>();
	
	public static void setInvokeId(InvokeId invokeId) {
		invokeLocal.set(invokeId);
	}
	
	public static InvokeId getInvokeId() {
		return invokeLocal.get();
	}

	public static void clear() {
		invokeLocal.remove();
	}
}
