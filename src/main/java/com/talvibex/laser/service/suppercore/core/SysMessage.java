package com.talvibex.laser.service.suppercore.core;

import java.io.Serializable;

/**
 * Transport facts of a request: the protocol it came in by and the hosts involved.
 */
public class SysMessage implements Serializable {

	private static final long serialVersionUID = -4625108473624591120L;

	/** Protocol of the request, one of the VfinOpenConstants SERVER_TYPE_* values. */
	private String proxyType;

	public String getProxyType() {
		return proxyType;
	}

	public void setProxyType(String proxyType) {
		this.proxyType = proxyType;
	}

	/** IP of the calling host. */
	private String remoteHostIp;

	public String getRemoteHostIp() {
		return remoteHostIp;
	}

	public void setRemoteHostIp(String remoteHostIp) {
		this.remoteHostIp = remoteHostIp;
	}

	/** IP of the bus host that took the request. */
	private String esbHostIp;

	public String getEsbHostIp() {
		return esbHostIp;
	}

	public void setEsbHostIp(String esbHostIp) {
		this.esbHostIp = esbHostIp;
	}
}
