package com.talvibex.laser.service.suppercore.supper;

import java.io.Serializable;

/**
 * The API and tenant an asynchronous call is made for.
 */
public class SupperCallDomain implements Serializable {

	private static final long serialVersionUID = -1519413628392845718L;

	/** API code to forward the result to. */
	private String apiCode;

	public String getApiCode() {
		return apiCode;
	}

	public void setApiCode(String apiCode) {
		this.apiCode = apiCode;
	}

	/** Tenant that made the call. */
	private String tenantCode;

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
