/*
 * Carries one platform parameter, a name and its text value, bound to one API code and version; a
 * plain serializable bean whose setters store values as given, unchecked, so each field reads null
 * until set.
 */
package com.talvibex.laser.service.suppercore.transformer;

import java.io.Serializable;

/**
 * A platform parameter of an API, read from the cache.
 */
public class ApiPparam implements Serializable {

	/**
	 * Changing this number makes instances serialized with the old class fail to deserialize.
	 */
	private static final long serialVersionUID = -7973436077787560320L;

	/** Id. */
	private Integer pparamId;

	public Integer getPparamId() {
		return pparamId;
	}

	public void setPparamId(Integer pparamId) {
		this.pparamId = pparamId;
	}

	/** API code. */
	private String appapiCode;

	public String getAppapiCode() {
		return appapiCode;
	}

	public void setAppapiCode(String appapiCode) {
		this.appapiCode = appapiCode;
	}

	/** API version. */
	private String appapiVersion;

	public String getAppapiVersion() {
		return appapiVersion;
	}

	public void setAppapiVersion(String appapiVersion) {
		this.appapiVersion = appapiVersion;
	}

	/** Parameter name. */
	private String paramName;

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	/** Parameter value. */
	private String paramValue;

	/**
	 * The value stays text; any conversion to another type is left to whoever reads it.
	 */
	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}
}
