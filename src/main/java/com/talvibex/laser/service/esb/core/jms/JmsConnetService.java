/*
 * Declares lifecycle operations for JMS connections: start one from a ConnetBean or all of them,
 * and stop a connection or its producer or consumer sessions by key. It also creates producers and
 * consumers on a named broker and starts sync calls.
 */
package com.talvibex.laser.service.esb.core.jms;

import com.talvibex.laser.service.esb.core.jms.invo.ConnetBean;
import com.talvibex.laser.service.esb.core.jms.invo.ProducerSessionBean;
import com.talvibex.laser.service.esb.core.jms.invo.SessionBean;

public interface JmsConnetService {
	public void doJmsStart(ConnetBean connetBean);

	public void doJmsStartAll();
	
	public void doJmsStop(String key);
	
	public void doJmsProducerSessionStop(String key);
	
	public void doJmsConsumerSessionStop(String key);
	
	public void createProducer(String brokerName,ProducerSessionBean producerSessionBean);
	
	public void ctreateConsumer(String brokerName, SessionBean sessionBean);
	
	public void doStartSyncCall();
}
