package com.talvibex.laser.service.suppercore.transformer;

import java.io.Serializable;

/**
 * One parameter of an API.
 */
public class ApiParam implements Serializable {

	private static final long serialVersionUID = -158092847045414605L;

	/** Parameter name. */
	private String paramName;

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	/** Short type name used in method keys, e.g. "string". */
	private String paramType;

	public String getParamType() {
		return paramType;
	}

	public void setParamType(String paramType) {
		this.paramType = paramType;
	}

	/** Full class name, e.g. "java.lang.String". */
	private String paramClassname;

	public String getParamClassname() {
		return paramClassname;
	}

	public void setParamClassname(String paramClassname) {
		this.paramClassname = paramClassname;
	}

	/** 1 = required. */
	private Integer paramInput;

	public Integer getParamInput() {
		return paramInput;
	}

	public void setParamInput(Integer paramInput) {
		this.paramInput = paramInput;
	}
}
