package com.talvibex.laser.service.suppercore.core;

/**
 * A JSON reply body that also carries its signature.
 */
public class JsonSignBean extends JsonReBean {

	private static final long serialVersionUID = -504377452017271393L;

	/** Signature of the reply. */
	private String sign;

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
