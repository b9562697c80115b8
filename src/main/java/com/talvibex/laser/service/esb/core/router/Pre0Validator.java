/*
 * Binds an API and its router configuration into an Invoke, choosing test or production service
 * and method names by testFlag. For HTTP, HTTPS or SOAP routers with a target URL, the service
 * name is prefixed with that URL or rebuilt from an app suffix. A blank result falls back to the
 * production names.
 */
package com.talvibex.laser.service.esb.core.router;

import com.talvibex.laser.service.suppercore.core.Invoke;
import com.talvibex.laser.service.suppercore.log.SupperLogUtil;
import com.talvibex.laser.service.suppercore.router.ApiProperty;
import com.talvibex.laser.service.suppercore.router.ApiRouterProperty;
import com.talvibex.laser.service.suppercore.router.AppProperty;
import com.talvibex.laser.service.tool.VfinOpenConstants;
import com.talvibex.laser.service.tool.util.StringUtils;

/**
 * 
 * 实例化调用对象
 * @Title: Pre0Validator
 */
public abstract class Pre0Validator {
	public static SupperLogUtil logger = new SupperLogUtil(Pre0Validator.class);

	/**
	 * 将参数绑定为一个调用
	 * @param retApp
	 * @param router
	 * @param api
	 * @param toApp
	 * @param testFlag
	 * @return
	 */
	public Invoke instanceInvoke(AppProperty retApp, ApiRouterProperty router, ApiProperty api, AppProperty toApp, boolean testFlag) {
		Invoke invoke = new Invoke();
		invoke.setApiProperty(api);
		invoke.setApiRouterProperty(router);
		// In test mode the test service and method names win, falling back to the production ones
		// when blank; otherwise the production ones are taken.
		if (testFlag) {
			invoke.setRouterServiceName(StringUtils.defaultIfBlank(router.getRouterTestServicename(),
					router.getRouterServicename()));
			invoke.setRouterMethodName(StringUtils.defaultIfBlank(router.getRouterTestMethodname(),
					router.getRouterMethodname()));
		} else {
			invoke.setRouterServiceName(router.getRouterServicename());
			invoke.setRouterMethodName(router.getRouterMethodname());
		}
		
		// toApp is always dereferenced, so it must be non-null; a non-null retApp then overrides
		// its URL, and testFlag picks the test URL over the route-out URL.
		String url  = testFlag ? toApp.getAppmanageTesturl() : toApp.getAppmanageRouterouturl();
		if(retApp != null){
			url  = testFlag ? retApp.getAppmanageTesturl() : retApp.getAppmanageRouterouturl();
		}
		
		if (StringUtils.isNotBlank(url)
				&& (VfinOpenConstants.SERVER_TYPE_HTTP.equals(router.getRouterType())
						|| VfinOpenConstants.SERVER_TYPE_HTTPS.equals(router.getRouterType()) || VfinOpenConstants.SERVER_TYPE_SOAP
							.equals(router.getRouterType()))) {// 说明是需要路由到三方系统，所以加上url
			String serverName = invoke.getRouterServiceName();
			if (StringUtils.isBlank(serverName) || !(serverName.startsWith("http://") || serverName.startsWith("https://"))) {// serviceName没有配置完整地址
				// serviceName拼在url后面，为空则只用url
				invoke.setRouterServiceName(url + (StringUtils.isBlank(serverName) ? "" : serverName));
			}
			
			String subffix = toApp.getAppmanageUrlsuffix();
			if(StringUtils.isNotBlank(subffix)){
				
				// A non-blank suffix replaces the URL-prefixed name above with the production
				// service name plus "." plus suffix, even in test mode.
				invoke.setRouterServiceName(router.getRouterServicename()+"."+subffix);
				
			}
			
		}
		// When the name is still blank, both service and method are reset to the production
		// values, dropping any test method name chosen earlier.
		if (StringUtils.isBlank(invoke.getRouterServiceName())) {
			invoke.setRouterServiceName(router.getRouterServicename());
			invoke.setRouterMethodName(router.getRouterMethodname());
		}

		return invoke;

	}

}
