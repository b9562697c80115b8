/*
 * Logger that hands the given class straight to SupperLogUtil and adds nothing.
 */
package com.talvibex.laser.service.esb.core.log;

import com.talvibex.laser.service.suppercore.log.SupperLogUtil;

public class OpenLogUtil extends SupperLogUtil {
	public OpenLogUtil(Class<?> logClass) {
		super(logClass);
	}
}
