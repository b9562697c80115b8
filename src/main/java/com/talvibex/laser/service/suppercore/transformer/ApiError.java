package com.talvibex.laser.service.suppercore.transformer;

import java.io.Serializable;

/**
 * Maps an error code to the text the caller sees.
 */
public class ApiError implements Serializable {

	private static final long serialVersionUID = 2806351219169253942L;

	/** Error code. */
	private String errorCode;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	/** Error text. */
	private String errorRemark;

	public String getErrorRemark() {
		return errorRemark;
	}

	public void setErrorRemark(String errorRemark) {
		this.errorRemark = errorRemark;
	}
}
