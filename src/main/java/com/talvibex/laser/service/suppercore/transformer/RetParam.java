package com.talvibex.laser.service.suppercore.transformer;

import com.talvibex.laser.service.suppercore.core.OutMessage;

import java.util.List;
import java.util.Map;

/**
 * The parsed arguments of a call. It is an OutMessage so that the circuit breaker's fallback can
 * return it where a reply is expected.
 */
public class RetParam extends OutMessage {

	private static final long serialVersionUID = -6907145164057095462L;

	/** Argument values, in call order. */
	private Object[] value;

	public Object[] getValue() {
		return value;
	}

	public void setValue(Object[] value) {
		this.value = value;
	}

	/** The parameters the values belong to. */
	private List<ApiParam> apiParamList;

	public List<ApiParam> getApiParamList() {
		return apiParamList;
	}

	public void setApiParamList(List<ApiParam> apiParamList) {
		this.apiParamList = apiParamList;
	}

	/** Uploaded files by parameter name. */
	private Map<String, Object> fileParams;

	public Map<String, Object> getFileParams() {
		return fileParams;
	}

	public void setFileParams(Map<String, Object> fileParams) {
		this.fileParams = fileParams;
	}
}
