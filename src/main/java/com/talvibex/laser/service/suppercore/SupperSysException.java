package com.talvibex.laser.service.suppercore;

/**
 * Unchecked system error: the bus or a service it calls failed. It carries an
 * error code and an error text that are handed back to the caller.
 */
public class SupperSysException extends RuntimeException {

	private static final long serialVersionUID = -3181862476150617392L;

	/** Error code, e.g. "ecore.ESB.CORE.xxx". */
	protected String errCode;

	/** Error text for the caller. */
	protected String errMsg;

	/** Detail meant for the log only, never for the caller. */
	protected String logMsg;

	/**
	 * Only a text: the error code stays null.
	 */
	public SupperSysException(String message) {
		super(message);
		this.errMsg = message;
	}

	public SupperSysException(String message, Throwable cause) {
		super(message, cause);
		this.errMsg = message;
	}

	/**
	 * The error text is the cause's message.
	 */
	public SupperSysException(Throwable cause) {
		super(cause);
		this.errMsg = cause == null ? null : cause.getMessage();
	}

	public SupperSysException(String errCode, String errMsg) {
		super(errMsg);
		this.errCode = errCode;
		this.errMsg = errMsg;
	}

	public SupperSysException(String errCode, String errMsg, Throwable cause) {
		super(errMsg, cause);
		this.errCode = errCode;
		this.errMsg = errMsg;
	}

	/**
	 * The log text is kept apart from the error text, so getMessage() stays errMsg.
	 */
	public SupperSysException(String errCode, String errMsg, String logMsg) {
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
