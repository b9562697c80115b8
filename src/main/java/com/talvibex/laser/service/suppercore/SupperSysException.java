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

	public String getErrCode() {
		return errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}
}
