package com.talvibex.laser.service.suppercore;

/**
 * Unchecked business error: the caller did something the API does not accept. It carries an
 * error code and an error text that are handed back to the caller.
 */
public class SupperApiException extends RuntimeException {

	private static final long serialVersionUID = 6405361358357447523L;

	/** Error code, e.g. "ecore.ESB.CORE.xxx". */
	protected String errCode;

	/** Error text for the caller. */
	protected String errMsg;

	/** Detail meant for the log only, never for the caller. */
	protected String logMsg;

	public SupperApiException() {
		super();
	}

	/**
	 * Only a text: the error code stays null.
	 */
	public SupperApiException(String message) {
		super(message);
		this.errMsg = message;
	}

	public SupperApiException(String message, Throwable cause) {
		super(message, cause);
		this.errMsg = message;
	}

	/**
	 * The error text is the cause's message.
	 */
	public SupperApiException(Throwable cause) {
		super(cause);
		this.errMsg = cause == null ? null : cause.getMessage();
	}

	public SupperApiException(String errCode, String errMsg) {
		super(errMsg);
		this.errCode = errCode;
		this.errMsg = errMsg;
	}

	public SupperApiException(String errCode, String errMsg, Throwable cause) {
		super(errMsg, cause);
		this.errCode = errCode;
		this.errMsg = errMsg;
	}

	/**
	 * The log text is kept apart from the error text, so getMessage() stays errMsg.
	 */
	public SupperApiException(String errCode, String errMsg, String logMsg) {
		super(errMsg);
		this.errCode = errCode;
		this.errMsg = errMsg;
		this.logMsg = logMsg;
	}

	public String getErrCode() {
		return errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public String getLogMsg() {
		return logMsg;
	}
}
