/*
 * Routes in-process API calls through the request/reply exchange inherited from
 * RequestReplyExchangeSupport. inInvoke and inInvokeInMessage put the parameter map into a
 * ProxyContext under "paramMap" and call sendProxyMessage. The overrides copy that map into the
 * pack, build a ProxyMessage from the pack, and write nothing; makeProxyMessage needs a pack, such
 * as the one unpackMessage sets. inInvoke turns reply error codes into ApiException, and
 * inAsyncInvoke runs it on a shared five-thread pool.
 */
package com.talvibex.laser.service.esb.core.router;

import com.talvibex.laser.service.esb.core.ApiException;
import com.talvibex.laser.service.esb.core.gateway.RequestReplyExchangeSupport;
import com.talvibex.laser.service.esb.core.handler.ProxyContext;
import com.talvibex.laser.service.esb.core.spring.Local;
import com.talvibex.laser.service.suppercore.SupperApiException;
import com.talvibex.laser.service.suppercore.core.InMessage;
import com.talvibex.laser.service.suppercore.core.InvokeId;
import com.talvibex.laser.service.suppercore.core.MessageChannel;
import com.talvibex.laser.service.suppercore.core.OutMessage;
import com.talvibex.laser.service.suppercore.core.ProxyMessage;
import com.talvibex.laser.service.suppercore.core.SysMessage;
import com.talvibex.laser.service.suppercore.log.SupperLogUtil;
import com.talvibex.laser.service.tool.VfinOpenConstants;
import com.talvibex.laser.service.tool.util.MapUtil;
import com.talvibex.laser.service.tool.util.OpenUtils;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InternalRouterImpl extends RequestReplyExchangeSupport implements InternalRouter, MessageChannel {

	private static final String SYS_CODE = "InternalRouterImpl";

	private static final long serialVersionUID = -4380280208956724554L;

	private static final SupperLogUtil logger = new SupperLogUtil(InternalRouterImpl.class);
	
	private static final String sys_code = "ecore.ESB.CORE.internalRouter";
	
	private static String PARAM_MAP ="paramMap";
	
	/**
	 * Static, so every instance shares it; once all five threads are busy, further async calls
	 * wait in the pool's queue.
	 */
	private static final ExecutorService pool = Executors.newFixedThreadPool(5);

	/**
	 * 内部调用服务,version为默认入驻版本1,routerDire为默认默认正向请求
	 */
	@Override
	public Object inInvoke(String apiCode, Map<String, Object> paramMap) {
		// Defaults the version to "1.0" and the direction to "0", which makeProxyMessage turns
		// into router direction 0.
		return inInvoke(apiCode, "1.0", "0", paramMap);
	}

	@Override
	public Object inInvoke(String apiCode, String version, String routerDire, Map<String, Object> paramMap) throws SupperApiException{
		OutMessage outMessage = inInvokeOutMessage(apiCode, version, routerDire, paramMap);
		// A null reply becomes an ApiException with code "InternalRouterImpl.inInvoke.e".
		if (null == outMessage) {
			logger.error(sys_code, "：Internal Call fail outMessage is null");
			throw new ApiException(SYS_CODE + ".inInvoke.e", "null");
		}
		// The error code is checked before the sub code, so a reply carrying both reports only the
		// error code; only a reply with neither yields its return object.
		if (StringUtils.isNotBlank(outMessage.getErrorCode())) {
			logger.error(sys_code + "：Internal Call Exception Sys Error Msg (" + outMessage.getErrorCode() + "==="
					+ outMessage.getMsg() + ")");
			throw new ApiException(outMessage.getErrorCode(), outMessage.getMsg());
		}
		if (StringUtils.isNotBlank(outMessage.getSubCode())) {
			logger.error(sys_code + "：Internal Call Exception Sub Error Msg (" + outMessage.getSubCode() + "==="
					+ outMessage.getSubMsg() + ")");
			throw new ApiException(outMessage.getSubCode(), outMessage.getSubMsg());
		}
		return outMessage.getReObj();
	}

	public OutMessage inInvokeOutMessage(String apiCode, Map<String, Object> paramMap) {
		return inInvokeOutMessage(apiCode, "1.0", "0", paramMap);
	}

	@Override
	public OutMessage inInvokeOutMessage(String apiCode, String version, String routerDire, Map<String, Object> paramMap) throws SupperApiException{
		ProxyContext proxyContext = new ProxyContext();
		// Writes into the caller's own map, so the caller sees "method" and "version" afterwards,
		// and an immutable map such as one from Map.of throws UnsupportedOperationException.
		paramMap.put("method", apiCode);
		paramMap.put("version", version);
		proxyContext.paramsPut(PARAM_MAP, paramMap);
		proxyContext.setRouterDire(routerDire);
		return sendProxyMessage(proxyContext);
	}

	@Override
	public boolean unpackMessage(ProxyContext proxyContext) {
		if (null == proxyContext) {
			return false;
		}
		// The pack is the same map object stored under "paramMap", not a copy.
		proxyContext.setPack(proxyContext.paramsGet(PARAM_MAP));
		return true;
	}

	@Override
	public void makeProxyMessage(ProxyContext proxyContext) {
		if (null == proxyContext || null == proxyContext.getPack()) {
			return;
		}
		// An existing ProxyMessage, such as the InMessage set by inInvokeInMessage, is left
		// unchanged.
		if (null == proxyContext.getProxyMessage()) {
			ProxyMessage proxyMessage = new ProxyMessage();
			Map<String, String> paramMap = (Map<String, String>) proxyContext.getPack();
			// A blank direction falls back to "0"; a non-numeric one makes Integer.valueOf throw
			// NumberFormatException.
			if (StringUtils.isBlank(proxyContext.getRouterDire())) {
				proxyContext.setRouterDire("0");
			}
			proxyMessage.setRouterDire(Integer.valueOf(proxyContext.getRouterDire()));
			SysMessage sysMessage = new SysMessage();
			sysMessage.setProxyType(VfinOpenConstants.SERVER_TYPE_JAVA);
			sysMessage.setRemoteHostIp(OpenUtils.getLocalNetWorkIp());
			sysMessage.setEsbHostIp(sysMessage.getRemoteHostIp());
			proxyMessage.setSysMessage(sysMessage);
			proxyMessage.setAllParamMap(paramMap);
			proxyContext.setProxyMessage(proxyMessage);
		}
	}

	@Override
	public boolean writeMessage(ProxyContext proxyContext) {
		return true;	
	}

	@Override
	public OutMessage inInvokeInMessage(InMessage inMessage) throws SupperApiException {
		ProxyContext proxyContext = new ProxyContext();
		proxyContext.setProxyMessage(inMessage);
		proxyContext.paramsPut(PARAM_MAP, inMessage.getAllParamMap());
		proxyContext.setRouterDire(inMessage.getRouterDire() + "");
		return sendProxyMessage(proxyContext);
	}
	
	
	@Override
	protected InvokeId buildInvokeId(ProxyContext msgInfo){
		InvokeId invokeId = null;
		Map<String, String> paramMap = (Map<String, String>) msgInfo.paramsGet(PARAM_MAP);
		// Any non-blank "no_send_monitor" entry makes this return null, so no invoke id is built
		// for the call.
		if (MapUtil.isNotEmpty(paramMap) && StringUtils.isNotBlank(paramMap.get("no_send_monitor"))) {
			return null;
		}
		// When a proxy message exists, its id is used even if null, and Local is read only when
		// there is no proxy message; a found id gets a new entry for this class and is reused,
		// otherwise the superclass builds one.
		if (msgInfo.getProxyMessage() != null) {
			invokeId = msgInfo.getProxyMessage().getInvokeId();
		}else if (Local.getInvokeId() != null) {
			invokeId = Local.getInvokeId();
		}
		if (invokeId != null) {
			invokeId.addNewId(getClass());
			return invokeId;
		}
		return super.buildInvokeId(msgInfo);
	}
	
	@Override
	protected void clearInvokeId() {

	}

	@Override
	public OutMessage send(InMessage inMessage) {
		return inInvokeInMessage(inMessage);
	}

	public OutMessage send(InMessage inMessage, long timeout) {
		return null;
	}

	public boolean invokeCheck(InMessage inMessage) {
		return false;
	}

	@Override
	public void inAsyncInvoke(String apiCode, String version, String routerDire, Map<String,Object> paramMap) throws SupperApiException {
		// The caller returns at once; the reply object is discarded, and an ApiException thrown by
		// inInvoke inside the task stays on the pool thread instead of reaching this caller.
		if (pool != null){
			pool.execute(new Runnable() {
				@Override
				public void run() {
					inInvoke(apiCode, version, routerDire, paramMap);
				}
			});
		}
	}
	
}
