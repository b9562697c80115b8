package com.talvibex.laser.service.suppercore.supper;

import com.talvibex.laser.service.suppercore.log.SupperLogUtil;

/**
 * Base of the service implementations: gives each subclass a logger bound to its own class.
 */
public abstract class SupBaseServiceImpl {

	/** Logger of the concrete class. */
	protected final SupperLogUtil logger = new SupperLogUtil(getClass());

}
