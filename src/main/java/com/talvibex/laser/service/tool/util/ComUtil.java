package com.talvibex.laser.service.tool.util;

import java.io.Serializable;

/**
 * A computed value of a flow: the value of its script is put into the parameters under arg;
 * same fields as ConUtil.
 */
public class ComUtil implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The argument the script is about (a path or a parameter name).
	 */
	private String arg;

	/**
	 * The script.
	 */
	private String value;

	/**
	 * When set, the script is run by the named handler instead of the script engine.
	 */
	private String shortname;

	public String getArg() {
		return arg;
	}

	public void setArg(String arg) {
		this.arg = arg;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getShortname() {
		return shortname;
	}

	public void setShortname(String shortname) {
		this.shortname = shortname;
	}
}
