/*
 * Response bean for ESB output with no state of its own; each constructor passes its arguments
 * straight to the matching JsonReBean constructor.
 */
package com.talvibex.laser.service.esb.core.core;

import com.talvibex.laser.service.suppercore.core.JsonReBean;

public class EsbOutReBean extends JsonReBean {

	public EsbOutReBean() {
		super();
	}

	public EsbOutReBean(Object dataObj) {
		super(dataObj);
	}

	public EsbOutReBean(String errorCode, String msg) {
		super(errorCode, msg);
	}

	public EsbOutReBean(String errorCode, String msg, Object dataObj) {
		super(errorCode, msg, dataObj);
	}

}
