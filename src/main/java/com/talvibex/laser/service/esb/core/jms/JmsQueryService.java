package com.talvibex.laser.service.esb.core.jms;

import com.talvibex.laser.service.esb.core.jms.outvo.ConnetQueryBean;
import com.talvibex.laser.service.esb.core.jms.outvo.QueryBean;

import java.util.Collection;
import java.util.List;

/**
 * Queue, topic and connection lookups each take a broker name. queryAllBrokerName lists the names.
 */
public interface JmsQueryService {
	/**
	 * 根据mq的brokername，查询queue
	 * @param brokerName
	 * @return
	 */
	List<QueryBean> queryQueues(String brokerName);
	/**
	 * 根据mq的brokername，查询topic
	 * @param brokerName
	 * @return
	 */
	List<QueryBean> queryTopics(String brokerName);
	
	/**
	 * 查询mq链接
	 * @param brokerName
	 * @return
	 */
	List<ConnetQueryBean> queryConnections(String brokerName);
	/**
	 * 查询mqbroker name
	 * @return
	 */
	Collection<String> queryAllBrokerName();
}
