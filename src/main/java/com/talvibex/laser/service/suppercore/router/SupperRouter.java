package com.talvibex.laser.service.suppercore.router;

import com.talvibex.laser.service.suppercore.SupperApiException;
import com.talvibex.laser.service.suppercore.core.OutMessage;

import java.util.Map;

/**
 * Routes a call to an API from inside the bus.
 */
public interface SupperRouter {

	/**
	 * Calls version version of API apiCode in direction routerDire with the given parameters and
	 * returns the whole reply.
	 */
	public OutMessage inInvokeOutMessage(String apiCode, String version, String routerDire,
			Map<String, Object> paramMap) throws SupperApiException;
}
