package com.talvibex.laser.service.esb.core.jms.outvo;

import com.talvibex.laser.service.esb.core.support.OutObjectSupport;

/**
 * Result of a queue or topic query of JmsQueryService.
 */
public class QueryBean extends OutObjectSupport {

	private static final long serialVersionUID = 2050468934706128115L;

}
