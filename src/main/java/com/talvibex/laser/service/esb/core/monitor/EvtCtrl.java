/*
 * Mutable event-control record keyed by evtCtrlId, whose getter carries the runtime Id annotation.
 * The other fields are strings for route direction, calling app, user, target app, API key,
 * control type, chain-analysis setting and merchant. None of the accessors validate anything.
 */
package com.talvibex.laser.service.esb.core.monitor;

public class EvtCtrl
{
	private Integer evtCtrlId;

	private String routerDire;

	private String inAppKey;

	private String userCode;

	private String apiAppKey;

	private String apiKey;

	private String ctrlType;

	/**
	 * Defaults to the string "true", not a Boolean, so a new instance reports "true" until it is
	 * set. Callers must compare it as text.
	 */
	private String chainAnalyze = "true";

	private String merchantId;
	
   
	public String getMerchantId() {
		return this.merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	/**
	 * Id marks the getter, not the field, so code looking for the key must scan the methods.
	 */
	@Id
	public Integer getEvtCtrlId() {
		return this.evtCtrlId;
	}

	public void setEvtCtrlId(Integer evtCtrlId) {
		this.evtCtrlId = evtCtrlId;
	}

	public String getRouterDire() {
		return this.routerDire;
	}

	public void setRouterDire(String routerDire) {
		this.routerDire = routerDire;
	}

	public String getInAppKey() {
		return this.inAppKey;
	}

	public void setInAppKey(String inAppKey) {
		this.inAppKey = inAppKey;
	}

	public String getUserCode() {
		return this.userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getApiAppKey() {
		return this.apiAppKey;
	}

	public void setApiAppKey(String apiAppKey) {
		this.apiAppKey = apiAppKey;
	}

	public String getApiKey() {
		return this.apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public String getCtrlType() {
		return this.ctrlType;
	}

	public void setCtrlType(String ctrlType) {
		this.ctrlType = ctrlType;
	}

	public String getChainAnalyze() {
		return this.chainAnalyze;
	}

	public void setChainAnalyze(String chainAnalyze) {
		this.chainAnalyze = chainAnalyze;
	}

}
