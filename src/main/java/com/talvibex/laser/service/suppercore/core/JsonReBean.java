package com.talvibex.laser.service.suppercore.core;

import java.io.Serializable;

/**
 * The JSON reply body: an error code and text, and the data of a success.
 */
public class JsonReBean implements Serializable {

	private static final long serialVersionUID = 1934770615582519047L;

	public JsonReBean() {
	}

	/**
	 * A reply carrying data and no error.
	 */
	public JsonReBean(Object dataObj) {
		this.dataObj = dataObj;
	}

	public JsonReBean(String errorCode, String msg) {
		this.errorCode = errorCode;
		this.msg = msg;
	}

	public JsonReBean(String errorCode, String msg, Object dataObj) {
		this.errorCode = errorCode;
		this.msg = msg;
		this.dataObj = dataObj;
	}

	/** Error code. */
	private String errorCode;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	/** Error text. */
	private String msg;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/** Data of the reply. */
	private Object dataObj;

	public Object getDataObj() {
		return dataObj;
	}

	public void setDataObj(Object dataObj) {
		this.dataObj = dataObj;
	}
}
