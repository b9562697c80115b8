package com.talvibex.laser.service.suppercore.core;

import com.talvibex.laser.service.suppercore.router.ApiProperty;
import com.talvibex.laser.service.suppercore.router.ApiRouterProperty;
import com.talvibex.laser.service.suppercore.transformer.RetParam;

import java.io.Serializable;

/**
 * A request bound to its API and router: which service and method to call, with which
 * arguments.
 */
public class Invoke implements Serializable {

	private static final long serialVersionUID = 8472215370658341805L;

	/** The API called. */
	private ApiProperty apiProperty;

	public ApiProperty getApiProperty() {
		return apiProperty;
	}

	public void setApiProperty(ApiProperty apiProperty) {
		this.apiProperty = apiProperty;
	}

	/** The API's router for the request's direction. */
	private ApiRouterProperty apiRouterProperty;

	public ApiRouterProperty getApiRouterProperty() {
		return apiRouterProperty;
	}

	public void setApiRouterProperty(ApiRouterProperty apiRouterProperty) {
		this.apiRouterProperty = apiRouterProperty;
	}

	/** Service to call: a bean name or a url. */
	private String routerServiceName;

	public String getRouterServiceName() {
		return routerServiceName;
	}

	public void setRouterServiceName(String routerServiceName) {
		this.routerServiceName = routerServiceName;
	}

	/** Method of the service to call. */
	private String routerMethodName;

	public String getRouterMethodName() {
		return routerMethodName;
	}

	public void setRouterMethodName(String routerMethodName) {
		this.routerMethodName = routerMethodName;
	}

	/** The parsed arguments of the call. */
	private RetParam retParam;

	public RetParam getRetParam() {
		return retParam;
	}

	public void setRetParam(RetParam retParam) {
		this.retParam = retParam;
	}
}
