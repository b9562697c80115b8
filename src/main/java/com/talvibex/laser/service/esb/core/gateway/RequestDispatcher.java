/*
 * Turns gateway requests into invocations and sends them through a message channel found in the
 * Spring context. make wraps a ProxyMessage in an InMessage and InvokeContext, defaults the
 * version and sets an API key; sendProxy runs two validator beans before handing the message to
 * send. send picks a channel name from the route, may wrap the call in a RouterHystrixCommand,
 * then passes request and reply to the mqFlowTaskExecutor bean. All methods are static and keep no
 * state between calls.
 */
package com.talvibex.laser.service.esb.core.gateway;

import com.talvibex.laser.service.esb.core.CoreConstants;
import com.talvibex.laser.service.esb.core.flow.ServiceTaskExecutor;
import com.talvibex.laser.service.esb.core.handler.InvokeContext;
import com.talvibex.laser.service.esb.core.handler.InvokeHandlerUnit;
import com.talvibex.laser.service.esb.core.handler.InvokeResult;
import com.talvibex.laser.service.esb.core.spring.SpringApplicationContextUtil;
import com.talvibex.laser.service.suppercore.core.InMessage;
import com.talvibex.laser.service.suppercore.core.Invoke;
import com.talvibex.laser.service.suppercore.core.MessageChannel;
import com.talvibex.laser.service.suppercore.core.OutMessage;
import com.talvibex.laser.service.suppercore.core.ProxyMessage;
import com.talvibex.laser.service.tool.VfinOpenConstants;
import com.talvibex.laser.service.tool.util.StringUtils;
import com.talvibex.laser.service.tool.util.TokenUtil;

public class RequestDispatcher {

	private static final String sys_code = "ecore.ESB.CORE.getway";

	/**
	 * Returns null for a null message. The API key token always uses "1.0" as its second argument,
	 * whatever version the caller sent.
	 */
	public static InvokeContext make(ProxyMessage proxyMessage) {
		if (null == proxyMessage)
			return null;
		InMessage inMessage = InMessage.make(proxyMessage);
		InvokeContext context = new InvokeContext(inMessage);
		// Only a blank version is replaced; any other value is left as sent.
		if (StringUtils.isBlank(inMessage.getParam("version")))
			inMessage.getAllParamMap().put("version", "1.0");

		context.setApiKey(TokenUtil.genToken(inMessage.getParam("method"),
				"1.0"));
		return context;
	}

	@Deprecated
	public static OutMessage sendProxy(ProxyMessage proxyMessage) {
		if (null == proxyMessage)
			return new OutMessage(sys_code + ".sendProxy.null", "信息为空");

		// Failures here return an OutMessage with sys_code plus a suffix instead of throwing; a
		// null bean lookup gives such a reply.
		InvokeHandlerUnit fillingRouteValidator = (InvokeHandlerUnit) SpringApplicationContextUtil.getBean("fillingRouteValidator");

		if (null == fillingRouteValidator)
			return new OutMessage(
					sys_code + ".sendProxy.fillingRouteValidator", "信息为空");

		InvokeHandlerUnit statusValidator = (InvokeHandlerUnit) SpringApplicationContextUtil.getBean("statusValidator");
		if (null == statusValidator)
			return new OutMessage(sys_code + ".sendProxy.statusValidator", "信息为空");

		InvokeContext context = make(proxyMessage);
		if (null == context)
			return new OutMessage(sys_code + ".sendProxy.context", "");

		InvokeResult vr;
		// Route filling runs before the status check; the first unsuccessful result ends the call
		// with its code and message, and a null result counts as success.
		try {
			vr = fillingRouteValidator.execute(context);

			if (vr != null && !vr.isSuccess())
				return new OutMessage(vr.getErrorCode(), vr.getMessage());
			vr = statusValidator.execute(context);

			if (vr != null && !vr.isSuccess())
				return new OutMessage(vr.getErrorCode(), vr.getMessage());
		} catch (Exception e) {
			return new OutMessage(sys_code + ".sendProxy.Exception", ""); 
		}
		context.setPhase(CoreConstants.PHASE_ON_DISPATCH);
		return send(context.getInMessage());
	}

	public static OutMessage send(InMessage inMessage) {
		if (null == inMessage)
			return new OutMessage(sys_code + ".send.null", "信息为空");

		Invoke invoke = inMessage.getInvoke();
		MessageChannel messageChannel = null;
		String channelName = invoke.getApiRouterProperty().getRouterServiceid();
		//路由开关控制，生效的话会改变直接调用spring的问题
		boolean switchFlag = true;
		// Only a route switch of exactly "0" turns off the same-application shortcut below; blank
		// or any other value leaves it on.
		if(StringUtils.isNotBlank(invoke.getApiRouterProperty().getRouterSwitch()) && "0".equals(invoke.getApiRouterProperty().getRouterSwitch())){
			switchFlag = false;
		}
		// Example: switch unset and both current and target application codes "A" gives
		// springImpl; with switch "0" the same codes keep the route's service id unless
		// uddi_call_type is SPRING.
		if((switchFlag) && StringUtils.isNotBlank(inMessage.getToAppmanageIcode())  && StringUtils.isNotBlank(inMessage.getNowAppmanageIcode()) && inMessage.getNowAppmanageIcode().equals(inMessage.getToAppmanageIcode())){
			channelName = "springImpl";
		}else if("SPRING".equals(inMessage.getAllParamMap().get("uddi_call_type"))){
			channelName = "springImpl";
		}
		messageChannel = getChannel(channelName);

		OutMessage outMessage = null;
		
		// The send goes through RouterHystrixCommand only when fus matches API_FUS_STAT; a null
		// fus takes the direct channel send.
		Integer fus = invoke.getApiProperty().getAppapiFus();
		if(null != fus && VfinOpenConstants.API_FUS_STAT == fus ){
			RouterHystrixCommand routerHystrixCommand = new RouterHystrixCommand(messageChannel,inMessage);
			outMessage = (OutMessage)routerHystrixCommand.execute();
		}else{
			outMessage = messageChannel.send(inMessage);
		}
		//执行后续流程
		executeFlow(inMessage, outMessage);
		
		return outMessage;
	}

	/**
	 * Called by send after each send that returns normally, whichever channel or path was used,
	 * with the reply even when it is null.
	 */
	private static void executeFlow(InMessage inMessage, OutMessage outMessage) {
		ServiceTaskExecutor serviceTaskExecutor  = (ServiceTaskExecutor )SpringApplicationContextUtil.getBean("mqFlowTaskExecutor");
		serviceTaskExecutor.execute(inMessage, outMessage);
		
	}

	/**
	 * Tries a Spring bean of that name first and falls back to the dispatcher lookup only when the
	 * bean lookup gives null.
	 */
	private static MessageChannel getChannel(String channelName) {
		MessageChannel messageChannel = (MessageChannel) SpringApplicationContextUtil.getBean(channelName);
		if (null == messageChannel) {
			messageChannel = (MessageChannel) SpringApplicationContextUtil.getDispatcher(channelName);
		}
		return messageChannel;
	}
}
