/*
 * Rejects a call whose API is missing from the context or whose data state is anything but 1, each
 * with its own error code; otherwise returns a success result.
 */
package com.talvibex.laser.service.esb.core.router;

import com.talvibex.laser.service.esb.core.CoreConstants;
import com.talvibex.laser.service.esb.core.handler.InvokeContext;
import com.talvibex.laser.service.esb.core.handler.InvokeHandlerUnit;
import com.talvibex.laser.service.esb.core.handler.InvokeResult;
import com.talvibex.laser.service.suppercore.router.ApiProperty;

/**
 * Lets a call through only when its API is known and running (dataState 1).
 */
public class StatusValidator implements InvokeHandlerUnit {

	@Override
	public InvokeResult execute(InvokeContext context) throws Exception {
		ApiProperty api = context.getApiProperty();
		if (null == api) {
			return new InvokeResult(CoreConstants.CORE_GATEWAY_API, "api not found:" + context.getApiKey());
		}
		// The null check must come first: comparing a null Integer with 1 would unbox it and
		// throw, so a null state is treated as not running.
		if (null == api.getDataState() || 1 != api.getDataState()) {
			return new InvokeResult(CoreConstants.CORE_GATEWAY_STATUS, "api is not running:" + context.getApiKey());
		}
		return new InvokeResult();
	}
}
