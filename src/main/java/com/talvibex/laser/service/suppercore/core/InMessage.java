package com.talvibex.laser.service.suppercore.core;

import java.util.Map;

/**
 * A request inside the bus: the received message plus the invoke it has been bound to.
 */
public class InMessage extends ProxyMessage {

	private static final long serialVersionUID = -6957950219547018624L;

	/** The bound API, router and call target. */
	private Invoke invoke;

	public Invoke getInvoke() {
		return invoke;
	}

	public void setInvoke(Invoke invoke) {
		this.invoke = invoke;
	}

	/** Code of the app that serves the API. */
	private String toAppmanageIcode;

	public String getToAppmanageIcode() {
		return toAppmanageIcode;
	}

	public void setToAppmanageIcode(String toAppmanageIcode) {
		this.toAppmanageIcode = toAppmanageIcode;
	}

	/** Code of the app this bus runs in. */
	private String nowAppmanageIcode;

	public String getNowAppmanageIcode() {
		return nowAppmanageIcode;
	}

	public void setNowAppmanageIcode(String nowAppmanageIcode) {
		this.nowAppmanageIcode = nowAppmanageIcode;
	}

	/**
	 * An InMessage over the same fields as the given message: the maps, the system message and
	 * the invoke id are shared, not copied. Null gives null.
	 */
	public static InMessage make(ProxyMessage proxyMessage) {
		if (proxyMessage == null) {
			return null;
		}
		InMessage inMessage = new InMessage();
		inMessage.setRouterDire(proxyMessage.getRouterDire());
		inMessage.setSysMessage(proxyMessage.getSysMessage());
		inMessage.setAllParamMap(proxyMessage.getAllParamMap());
		inMessage.setOpParam(proxyMessage.getOpParam());
		inMessage.setSysParamMap(proxyMessage.getSysParamMap());
		inMessage.setFileParams(proxyMessage.getFileParams());
		inMessage.setInvokeId(proxyMessage.getInvokeId());
		return inMessage;
	}

	/**
	 * Pushes a child call of the given class onto this message's invoke chain.
	 */
	public void addNewId(Class<?> clazz) {
		getInvokeId().addNewId(clazz);
	}

	/**
	 * Copies every opParam and sysParamMap entry into allParamMap where allParamMap has no value
	 * for that name yet. The copied values keep their type, so allParamMap may then hold other
	 * objects than Strings.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void mergeParam() {
		Map all = getAllParamMap();
		mergeInto(all, getOpParam());
		mergeInto(all, getSysParamMap());
	}

	private static void mergeInto(Map<Object, Object> all, Map<String, Object> source) {
		if (source == null) {
			return;
		}
		for (Map.Entry<String, Object> entry : source.entrySet()) {
			if (all.get(entry.getKey()) == null) {
				all.put(entry.getKey(), entry.getValue());
			}
		}
	}
}
