package com.talvibex.laser.service.esb.core.jms.invo;

import com.talvibex.laser.service.esb.core.support.InObjectSupport;

/**
 * Input of JmsConnetService.doJmsStart: the connection to start.
 */
public class ConnetBean extends InObjectSupport {

	private static final long serialVersionUID = 4472893157320691542L;

}
