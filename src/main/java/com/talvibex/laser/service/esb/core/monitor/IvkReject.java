/*
 * Mutable invocation-reject record keyed by ivkRejectId, whose getter carries the runtime Id
 * annotation. Its other fields name the route direction, API, calling app, user, dispatching app
 * and merchant. IvkRejectFact carries this same set of strings without the id.
 */
package com.talvibex.laser.service.esb.core.monitor;

public class IvkReject
{
	/** 无效范围主键ID */
	private Integer ivkRejectId;

	/** 路由方向 */
	private String routerDire;

	/** 服务名称 */
	private String apiKey;

	/** 应用key */
	private String inAppKey;

	/** 用户ID */
	private String userCode;

	/** 服务调度应用key */
	private String apiAppKey;

	/**
	 * Unlike the fields above, this one has no description. It is stored and returned as given.
	 */
	private String merchantId;
	
	public String getMerchantId() {
		return this.merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	/**
	 * As in EvtCtrl, Id sits on the getter rather than on the field.
	 */
	@Id
	public Integer getIvkRejectId() {
		return this.ivkRejectId;
	}

	public void setIvkRejectId(Integer ivkRejectId) {
		this.ivkRejectId = ivkRejectId;
	}

	public String getRouterDire() {
		return this.routerDire;
	}

	public void setRouterDire(String routerDire) {
		this.routerDire = routerDire;
	}

	public String getApiKey() {
		return this.apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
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
}
