package com.talvibex.laser.service.esb.core.jms.invo;

import com.talvibex.laser.service.esb.core.support.InObjectSupport;

/**
 * Input describing a JMS session; ProducerSessionBean extends it for producers.
 */
public class SessionBean extends InObjectSupport {

	private static final long serialVersionUID = -8160931460772593805L;

}
