/*
 * Mutable holder of one remote call's settings, filled through its setters and then read by the
 * callers that issue the call. Setters store values exactly as given, with no trimming or
 * defaulting, so an unset String reads back as null.
 */
package com.talvibex.laser.service.esb.core.flow;

import com.talvibex.laser.service.suppercore.core.InMessage;

/**
 * 远程调用参数，UddiUtil、ProxyUtil 和 ThreadUtil 按这里的配置发起调用
 */
public class InvokeParamUtil {

	/**
	 * 发起调用的请求，其参数并入发送的参数中；可为空
	 */
	private InMessage inMessage;

	/**
	 * 调用类型：SPRING、JAVA、API、THREAD|类型，其他走代理调用；为空按 SPRING
	 */
	private String dataType;

	/**
	 * 调用地址，API 调用为 code-version-dire
	 */
	private String dataUrl;

	/**
	 * 调用参数，json 或 a=1&b=2
	 */
	private String dataParam;

	/**
	 * 调用编码，为空按 UTF-8
	 */
	private String dataCharset;

	/**
	 * 成功标识，见 UddiUtil.checkSucess
	 */
	private String dataSueccs;

	/**
	 * Stored and returned as given; nothing in this class reads or checks it.
	 */
	private String signName;

	private String signParam;

	/**
	 * true 时 API 调用异步发出，不等结果
	 */
	private boolean async;

	public InMessage getInMessage() {
		return inMessage;
	}

	public void setInMessage(InMessage inMessage) {
		this.inMessage = inMessage;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getDataUrl() {
		return dataUrl;
	}

	public void setDataUrl(String dataUrl) {
		this.dataUrl = dataUrl;
	}

	public String getDataParam() {
		return dataParam;
	}

	public void setDataParam(String dataParam) {
		this.dataParam = dataParam;
	}

	public String getDataCharset() {
		return dataCharset;
	}

	/**
	 * Null is kept here; the UTF-8 fallback named on the field is left to the code that reads it.
	 */
	public void setDataCharset(String dataCharset) {
		this.dataCharset = dataCharset;
	}

	public String getDataSueccs() {
		return dataSueccs;
	}

	public void setDataSueccs(String dataSueccs) {
		this.dataSueccs = dataSueccs;
	}

	public String getSignName() {
		return signName;
	}

	public void setSignName(String signName) {
		this.signName = signName;
	}

	public String getSignParam() {
		return signParam;
	}

	public void setSignParam(String signParam) {
		this.signParam = signParam;
	}

	/**
	 * Primitive, so it is false until set, and a call waits for its result by default.
	 */
	public boolean isAsync() {
		return async;
	}

	public void setAsync(boolean async) {
		this.async = async;
	}
}
