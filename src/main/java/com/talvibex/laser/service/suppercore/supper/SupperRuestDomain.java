package com.talvibex.laser.service.suppercore.supper;

import java.io.Serializable;

/**
 * Result of an asynchronous call as it is forwarded to an API; also parsed from the JSON of a
 * reply.
 */
public class SupperRuestDomain implements Serializable {

	private static final long serialVersionUID = 3268816357208740349L;

	/** API code the result is sent to. */
	private String apiCode;

	public String getApiCode() {
		return apiCode;
	}

	public void setApiCode(String apiCode) {
		this.apiCode = apiCode;
	}

	/** Order code. */
	private String orderCode;

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	/** Order code on the other side. */
	private String reorderCode;

	public String getReorderCode() {
		return reorderCode;
	}

	public void setReorderCode(String reorderCode) {
		this.reorderCode = reorderCode;
	}

	/** Tenant code. */
	private String tenantCode;

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	/** Free extension text. */
	private String extStr;

	public String getExtStr() {
		return extStr;
	}

	public void setExtStr(String extStr) {
		this.extStr = extStr;
	}

	/** Code of an {@link OrderState}. */
	private String orderState;

	public String getOrderState() {
		return orderState;
	}

	public void setOrderState(String orderState) {
		this.orderState = orderState;
	}
}
