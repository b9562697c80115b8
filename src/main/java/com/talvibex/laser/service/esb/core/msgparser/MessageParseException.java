/*
 * Exception for message-parsing failures that keeps its own error code and error text, returned by
 * the overridden getters rather than by any values held in the superclass.
 */
package com.talvibex.laser.service.esb.core.msgparser;

import com.talvibex.laser.service.suppercore.SupperApiException;

public class MessageParseException extends SupperApiException {

	private static final long serialVersionUID = -23809178285157331L;

	public MessageParseException() {
	}

	/**
	 * Message-based forms reuse the message as the error code and set a fixed generic failure text
	 * as the error message.
	 */
	public MessageParseException(String message, Throwable cause) {
		super(message, cause);
		this.errCode = message;
		this.errMsg = "操作失败";
	}

	public MessageParseException(String message) {
		super(message);
		this.errCode = message;
		this.errMsg = "操作失败";
	}

	/**
	 * Leaves both fields null, as the no-argument form does.
	 */
	public MessageParseException(Throwable cause) {
		super(cause);
	}

	public MessageParseException(String errCode, String errMsg, Throwable cause) {
		super(errCode, errMsg, cause);
		this.errCode = errCode;
		this.errMsg = errMsg;
	}

	public MessageParseException(String errCode, String errMsg) {
		super(errCode, errMsg);
		this.errCode = errCode;
		this.errMsg = errMsg;
	}

	public MessageParseException(String errCode, String errMsg,String logMsg) {
		super(errCode, errMsg);
		this.errCode = errCode;
		this.errMsg = errMsg;
	}


	private String errCode;//错误编码
	private String errMsg;//错误信息

	@Override
	public String getErrCode() {
		return this.errCode;
	}

	@Override
	public String getErrMsg() {
		return this.errMsg;
	}
}
