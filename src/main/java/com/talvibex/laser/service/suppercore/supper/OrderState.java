package com.talvibex.laser.service.suppercore.supper;

/**
 * Outcome of an order, stored as its code in {@link SupperRuestDomain#getOrderState()}.
 */
public enum OrderState {

	/** The call succeeded. */
	success("1"),

	/** The call ended with an error or a failure. */
	error("2");

	private final String code;

	OrderState(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
