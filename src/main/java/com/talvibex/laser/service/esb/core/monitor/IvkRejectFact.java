/*
 * Carries the six strings of IvkReject without its id: route direction, calling app, user,
 * dispatching app, API and merchant. They go through plain accessors with no validation. Unlike
 * EvtCtrlFact, none of its getters are marked UncheckIfNull.
 */
package com.talvibex.laser.service.esb.core.monitor;

public class IvkRejectFact
{
	private String routerDire;

	private String inAppKey;

	private String userCode;

	private String apiAppKey;

	private String apiKey;

	private String merchantId;
	
	public String getMerchantId() {
		return this.merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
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
}
