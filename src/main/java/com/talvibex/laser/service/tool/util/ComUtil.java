package com.talvibex.laser.service.tool.util;

/**
 * A computed value of a flow: the value of its script is put into the parameters under arg;
 * same fields as ConUtil.
 */
public class ComUtil extends ConUtil {

	private static final long serialVersionUID = 1L;
}
