package com.talvibex.laser.service.suppercore.core;

import java.io.Serializable;
import java.util.Map;

/**
 * A request as the bus receives it: its direction, transport facts, parameters and invoke chain.
 */
public class ProxyMessage implements Serializable {

	private static final long serialVersionUID = 2930519385830461671L;

	/** Router direction, e.g. 0; part of the router key. */
	private int routerDire;

	public int getRouterDire() {
		return routerDire;
	}

	/**
	 * A null direction counts as 0.
	 */
	public void setRouterDire(Integer routerDire) {
		this.routerDire = routerDire == null ? 0 : routerDire;
	}

	/** Transport facts. */
	private SysMessage sysMessage;

	public SysMessage getSysMessage() {
		return sysMessage;
	}

	public void setSysMessage(SysMessage sysMessage) {
		this.sysMessage = sysMessage;
	}

	/**
	 * Every parameter of the request. Declared with String values, but it may hold other objects
	 * at run time (see {@link InMessage#mergeParam()}).
	 */
	private Map<String, String> allParamMap;

	public Map<String, String> getAllParamMap() {
		return allParamMap;
	}

	public void setAllParamMap(Map<String, String> allParamMap) {
		this.allParamMap = allParamMap;
	}

	/** The platform's own parameters of the request (method, version, app_id, ...). */
	private Map<String, Object> opParam;

	public Map<String, Object> getOpParam() {
		return opParam;
	}

	public void setOpParam(Map<String, Object> opParam) {
		this.opParam = opParam;
	}

	/** System parameters, e.g. test_router_flag. */
	private Map<String, Object> sysParamMap;

	public Map<String, Object> getSysParamMap() {
		return sysParamMap;
	}

	public void setSysParamMap(Map<String, Object> sysParamMap) {
		this.sysParamMap = sysParamMap;
	}

	/** Uploaded files by parameter name. */
	private Map<String, Object> fileParams;

	public Map<String, Object> getFileParams() {
		return fileParams;
	}

	public void setFileParams(Map<String, Object> fileParams) {
		this.fileParams = fileParams;
	}

	/** The invoke chain this request belongs to. */
	private InvokeId invokeId;

	public InvokeId getInvokeId() {
		return invokeId;
	}

	public void setInvokeId(InvokeId invokeId) {
		this.invokeId = invokeId;
	}

	/**
	 * The value of the named parameter as a String; null when there is none.
	 */
	public String getParam(String name) {
		if (allParamMap == null) {
			return null;
		}
		// read through a wildcard map: a value may be another object than a String
		Object value = ((Map<?, ?>) allParamMap).get(name);
		return value == null ? null : String.valueOf(value);
	}
}
