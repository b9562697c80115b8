/*
 * Resolves the route of one incoming message through three lookups in the local cache: the API by
 * the context's API key, the router by that key combined with the message's routing direction, and
 * the app list by the API's app code. The first lookup that finds nothing ends the handler with an
 * error result whose code suffix names the missing piece. Otherwise an Invoke is built and set on
 * the message, which is also given the target and current app codes, and the API, router key,
 * router, target app and test flag are stored on the context for later handlers.
 */
package com.talvibex.laser.service.esb.core.router;

import com.talvibex.laser.service.esb.core.handler.InvokeContext;
import com.talvibex.laser.service.esb.core.handler.InvokeHandlerUnit;
import com.talvibex.laser.service.esb.core.handler.InvokeResult;
import com.talvibex.laser.service.suppercore.core.InMessage;
import com.talvibex.laser.service.suppercore.core.Invoke;
import com.talvibex.laser.service.suppercore.point.ServletMain;
import com.talvibex.laser.service.suppercore.router.ApiProperty;
import com.talvibex.laser.service.suppercore.router.ApiRouterProperty;
import com.talvibex.laser.service.suppercore.router.AppProperty;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.MapUtil;
import com.talvibex.laser.service.tool.util.StringUtils;
import com.talvibex.laser.service.tool.util.TokenUtil;

import java.util.List;

/**
 * Phase-0 handler: looks up the API, its router for the request's direction and the app that
 * serves it, then binds them to the message as its Invoke.
 */
public class FillingRouteValidator extends Pre0Validator implements InvokeHandlerUnit {

	private static final String sys_code = "ecore.ESB.CORE.fillingRouteValidator";

	@Override
	public InvokeResult execute(InvokeContext context) throws Exception {
		InMessage inMessage = context.getInMessage();
		ApiProperty api = MapUtil.get(LocalCache.getApiMap(), context.getApiKey());
		if (null == api) {
			return new InvokeResult(sys_code + ".api", "api not found:" + context.getApiKey());
		}
		// The direction is part of the key, so one API needs a separate router entry for each
		// routing direction it is called with.
		String apiRouterKey = TokenUtil.genToken(context.getApiKey(), inMessage.getRouterDire());
		ApiRouterProperty router = MapUtil.get(LocalCache.getApiRouterMap(), apiRouterKey);
		if (null == router) {
			return new InvokeResult(sys_code + ".router", "router not found:" + apiRouterKey);
		}
		List<AppProperty> apps = MapUtil.get(LocalCache.getAppManagerMap(), api.getAppmanageIcode());
		// An app list that is null or empty both fail here, so the get(0) below never meets an
		// empty list.
		if (ListUtil.isEmpty(apps)) {
			return new InvokeResult(sys_code + ".app", "app not found:" + api.getAppmanageIcode());
		}
		// Only the first app of the list is used; any further apps are ignored by this handler.
		AppProperty toApp = apps.get(0);
		// Test mode follows the request's test_router_flag system parameter.
		boolean testFlag = StringUtils.isNotBlank((String) MapUtil.get(inMessage.getSysParamMap(), "test_router_flag"));
		Invoke invoke = instanceInvoke(null, router, api, toApp, testFlag);
		inMessage.setInvoke(invoke);
		inMessage.setToAppmanageIcode(api.getAppmanageIcode());
		inMessage.setNowAppmanageIcode(ServletMain.getAppKey());
		context.setApiProperty(api);
		context.setApiRouterKey(apiRouterKey);
		context.setApiRouterProperty(router);
		context.setToAppProperty(toApp);
		context.setTestFlag(testFlag);
		// A result built without arguments is the success case; each failure above returns a
		// result with a code and a message instead.
		return new InvokeResult();
	}
}
