/*
 * Holds a snapshot of one message-broker client connection as an output object. It carries the
 * client id, the remote address, four status flags, the dispatch queue size, and one list each of
 * consumer and producer details, where each detail is a map of strings. All state is set and read
 * through plain accessors with no checks.
 */
package com.talvibex.laser.service.esb.core.jms.outvo;

import com.talvibex.laser.service.esb.core.support.OutObjectSupport;

import java.util.List;
import java.util.Map;

public class ConnetQueryBean extends OutObjectSupport{
	/**
	 * Fixed value, so serialized forms stay readable while the field layout stays compatible.
	 */
	private static final long serialVersionUID = 3584465931284541823L;
	private String clientid;//activeMq的客户端id
	private String RemoteAddress;//访问mq的客户端ip端口信息
	private boolean isSlow;//是否为满状态的客户端
	private boolean isBlocked;//是否被阻塞的客户端
	private boolean isConnected;//是否是连接状态
	private boolean isActive;//是否为活动状态
	private int dispatchQueueSize;//发送到分发队列的客户端数量（正常状态为0）
	/**
	 * The setter stores this list reference and the getter returns the same reference, so callers
	 * share and can change one list.
	 */
	private List<Map<String, String>> consumersList;//该客户端消费者信息
	private List<Map<String, String>> producersList;//该客户端生产者信息
	
	public String getClientid() {
		return clientid;
	}
	public void setClientid(String clientid) {
		this.clientid = clientid;
	}
	public String getRemoteAddress() {
		return RemoteAddress;
	}
	/**
	 * The accessors use the name remoteAddress while the field is RemoteAddress, so bean tools see
	 * the property as remoteAddress.
	 */
	public void setRemoteAddress(String remoteAddress) {
		this.RemoteAddress = remoteAddress;
	}
	/**
	 * The boolean getters drop the field's is prefix, so the bean properties come out as slow,
	 * blocked, connected and active.
	 */
	public boolean isSlow() {
		return isSlow;
	}
	public void setSlow(boolean isSlow) {
		this.isSlow = isSlow;
	}
	public boolean isBlocked() {
		return isBlocked;
	}
	public void setBlocked(boolean isBlocked) {
		this.isBlocked = isBlocked;
	}
	public boolean isConnected() {
		return isConnected;
	}
	public void setConnected(boolean isConnected) {
		this.isConnected = isConnected;
	}
	public boolean isActive() {
		return isActive;
	}
	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}
	public int getDispatchQueueSize() {
		return dispatchQueueSize;
	}
	public void setDispatchQueueSize(int dispatchQueueSize) {
		this.dispatchQueueSize = dispatchQueueSize;
	}
	public List<Map<String, String>> getConsumersList() {
		return consumersList;
	}
	public void setConsumersList(List<Map<String, String>> consumersList) {
		this.consumersList = consumersList;
	}
	public List<Map<String, String>> getProducersList() {
		return producersList;
	}
	public void setProducersList(List<Map<String, String>> producersList) {
		this.producersList = producersList;
	}
}
