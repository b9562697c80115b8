/*
 * Extends JsonSignBean with a single InvokeId field, held by reference and exposed through plain
 * accessors.
 */
package com.talvibex.laser.service.esb.core.core;

import com.talvibex.laser.service.suppercore.core.InvokeId;
import com.talvibex.laser.service.suppercore.core.JsonSignBean;

public class EsbReBean extends JsonSignBean {
	private InvokeId invokeId;

	public InvokeId getInvokeId() {
		return invokeId;
	}

	public void setInvokeId(InvokeId invokeId) {
		this.invokeId = invokeId;
	}
}
