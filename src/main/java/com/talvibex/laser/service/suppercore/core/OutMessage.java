package com.talvibex.laser.service.suppercore.core;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

/**
 * The reply of a call. errorCode/msg report a system error, subCode/subMsg a business failure,
 * and reObj carries the result. The op* fields are the result as the outer platform sees it.
 */
public class OutMessage implements Serializable {

	private static final long serialVersionUID = -2187437466493622466L;

	public OutMessage() {
	}

	public OutMessage(String errorCode, String msg) {
		this.errorCode = errorCode;
		this.msg = msg;
	}

	/** System error code; blank when there was no error. */
	private String errorCode;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	/** System error text. */
	private String msg;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/** Business failure code; blank when the call succeeded. */
	private String subCode;

	public String getSubCode() {
		return subCode;
	}

	public void setSubCode(String subCode) {
		this.subCode = subCode;
	}

	/** Business failure text. */
	private String subMsg;

	public String getSubMsg() {
		return subMsg;
	}

	public void setSubMsg(String subMsg) {
		this.subMsg = subMsg;
	}

	/** The result object of the call. */
	private Object reObj;

	public Object getReObj() {
		return reObj;
	}

	public void setReObj(Object reObj) {
		this.reObj = reObj;
	}

	/** Result type for the outer platform, "OK" on success. */
	private String opErrorType;

	public String getOpErrorType() {
		return opErrorType;
	}

	public void setOpErrorType(String opErrorType) {
		this.opErrorType = opErrorType;
	}

	/** Result code for the outer platform. */
	private String opErrorCode;

	public String getOpErrorCode() {
		return opErrorCode;
	}

	public void setOpErrorCode(String opErrorCode) {
		this.opErrorCode = opErrorCode;
	}

	/** Result text for the outer platform. */
	private String opErrorMsg;

	public String getOpErrorMsg() {
		return opErrorMsg;
	}

	public void setOpErrorMsg(String opErrorMsg) {
		this.opErrorMsg = opErrorMsg;
	}

	/** The invoke chain of the reply. */
	private InvokeId invokeId;

	public InvokeId getInvokeId() {
		return invokeId;
	}

	public void setInvokeId(InvokeId invokeId) {
		this.invokeId = invokeId;
	}

	/**
	 * True when a system error code is set.
	 */
	public boolean isError() {
		return StringUtils.isNotBlank(errorCode);
	}

	/**
	 * True when a business failure code is set.
	 */
	public boolean isFail() {
		return StringUtils.isNotBlank(subCode);
	}
}
