/*
 * Carries the settings for one message broker: name, URL, persistence, JMX and connector flags,
 * plus free-form parameter maps for transport, network, persistence adapter and extra options. It
 * holds data only, and the accessors read and write the fields directly. Setters keep the caller's
 * map instances, so later changes to those maps show through the bean.
 */
package com.talvibex.laser.service.esb.core.jms.invo;

import com.talvibex.laser.service.esb.core.support.InObjectSupport;

import java.util.Map;

public class BrokerBean extends InObjectSupport {

	private static final long serialVersionUID = -1955644958045063604L;

	private String brokerName;

	private String brokerUrl;

	// 是否持久化
	private boolean persistent;

	/**
	 * JMX is on unless turned off. Every other flag starts false and connectorPort starts at 0,
	 * the Java defaults.
	 */
	private boolean useJmx = true;
	
	private int connectorPort;
	
	private boolean createConnector;
	
	private boolean createMBeanServer;
	
	//broker额外参数
	private String brokerConfig;
	
	//连接额外配置
	private Map<String,Map<String,Object>> transportParam;
	
	//network配置
	private String networkUrl;
	
	/**
	 * Same two-level shape as transportParam: each outer key maps to its own map of parameter
	 * names to values.
	 */
	private Map<String,Map<String,Object>> networkParam;
	
	/**
	 * Extra options kept as plain string pairs, unlike the Object-valued maps.
	 */
	private Map<String,String> extParam;
	
	//持久层配置
	private Map<String,Object> persistenceAdapterParam;
	
	public String getBrokerConfig() {
		return brokerConfig;
	}

	public void setBrokerConfig(String brokerConfig) {
		this.brokerConfig = brokerConfig;
	}

	public String getNetworkUrl() {
		return networkUrl;
	}

	public void setNetworkUrl(String networkUrl) {
		this.networkUrl = networkUrl;
	}

	/**
	 * Returns the live map, not a copy, so edits made by the caller change this bean's settings.
	 */
	public Map<String, Map<String, Object>> getTransportParam() {
		return transportParam;
	}

	public void setTransportParam(Map<String, Map<String, Object>> transportParam) {
		this.transportParam = transportParam;
	}

	public Map<String, Map<String, Object>> getNetworkParam() {
		return networkParam;
	}

	public void setNetworkParam(Map<String, Map<String, Object>> networkParam) {
		this.networkParam = networkParam;
	}

	public Map<String, Object> getPersistenceAdapterParam() {
		return persistenceAdapterParam;
	}

	public void setPersistenceAdapterParam(
			Map<String, Object> persistenceAdapterParam) {
		this.persistenceAdapterParam = persistenceAdapterParam;
	}

	public Map<String, String> getExtParam() {
		return extParam;
	}

	public void setExtParam(Map<String, String> extParam) {
		this.extParam = extParam;
	}
 
	public int getConnectorPort() {
		return connectorPort;
	}

	public void setConnectorPort(int connectorPort) {
		this.connectorPort = connectorPort;
	}

	public boolean isCreateConnector() {
		return createConnector;
	}

	public void setCreateConnector(boolean createConnector) {
		this.createConnector = createConnector;
	}

	public boolean isCreateMBeanServer() {
		return createMBeanServer;
	}

	public void setCreateMBeanServer(boolean createMBeanServer) {
		this.createMBeanServer = createMBeanServer;
	}

	public String getBrokerUrl() {
		return brokerUrl;
	}

	public void setBrokerUrl(String brokerUrl) {
		this.brokerUrl = brokerUrl;
	}

	public String getBrokerName() {
		return brokerName;
	}

	public void setBrokerName(String brokerName) {
		this.brokerName = brokerName;
	}

	public boolean isPersistent() {
		return persistent;
	}

	public void setPersistent(boolean persistent) {
		this.persistent = persistent;
	}

	public boolean isUseJmx() {
		return useJmx;
	}

	public void setUseJmx(boolean useJmx) {
		this.useJmx = useJmx;
	}

}
