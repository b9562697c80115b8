/*
 * Base endpoint driving one request-reply round trip. sendProxyMessage creates an invoke id held
 * in Local, reports request and response events through eventSenderProxy, and calls the subclass
 * hooks unpackMessage and makeProxyMessage, then exchange, then writeMessage. exchange builds an
 * InvokeContext with RequestDispatcher.make, runs routeRuleHandlerChain over the pre phases,
 * dispatches through RequestDispatcher.send and runs the post phases; return phases run afterwards
 * even on error. routeRuleHandlerChain and eventSenderProxy must be set before use, and the phase
 * arrays can be replaced through setters.
 */
package com.talvibex.laser.service.esb.core.gateway;

import com.talvibex.laser.service.esb.core.CoreConstants;
import com.talvibex.laser.service.esb.core.endpoint.AbstractEndpoint;
import com.talvibex.laser.service.esb.core.handler.InvokeContext;
import com.talvibex.laser.service.esb.core.handler.InvokeHandler;
import com.talvibex.laser.service.esb.core.handler.InvokeResult;
import com.talvibex.laser.service.esb.core.handler.ProxyContext;
import com.talvibex.laser.service.esb.core.monitor.MEventSender;
import com.talvibex.laser.service.esb.core.router.ExceptionManager;
import com.talvibex.laser.service.esb.core.router.InternalRouterImpl;
import com.talvibex.laser.service.esb.core.spring.Local;
import com.talvibex.laser.service.suppercore.SupperApiException;
import com.talvibex.laser.service.suppercore.SupperSysException;
import com.talvibex.laser.service.suppercore.core.InvokeId;
import com.talvibex.laser.service.suppercore.core.OutMessage;
import com.talvibex.laser.service.suppercore.core.ProxyMessage;
import com.talvibex.laser.service.suppercore.log.SupperLogUtil;

public abstract class RequestReplyExchangeSupport extends AbstractEndpoint implements RequestReplyExchange {

	private static final long serialVersionUID = 1L;

	private static final String sys_code = "ecore.ESB.CORE.RequestReplyExchangeSupport";

	private static final SupperLogUtil logger = new SupperLogUtil(
			RequestReplyExchangeSupport.class);
	
	/**
	 * One chain run once per phase name, with the context's phase set just before each run.
	 */
	private InvokeHandler routeRuleHandlerChain;
	
	private MEventSender eventSenderProxy;

	/**
	 * A failing handler in any pre phase skips both dispatch and the post phases.
	 */
	private String[] prePhase = { 
			CoreConstants.PHASE_PRE_0,
			CoreConstants.PHASE_PRE_1
			};

	private String[] postPhase = {
			CoreConstants.PHASE_POST_0
			};
	
	private String[] retPhase = {
			CoreConstants.PHASE_RETURN_0,// 返回信息
			};
	
	/**
	 * 发送请求
	 * 
	 * @param proxyContext
	 * @return
	 */
	public OutMessage sendProxyMessage(ProxyContext proxyContext) {
		
		if(proxyContext != null){
			logger.debug(sys_code + ".sendProxyMessage.start", "api code:"+proxyContext.getApiCode());
		}
		// buildInvokeId also binds the id to Local, which clearInvokeId in the finally block
		// undoes; the request event uses the id's peek and the response event its pop.
		InvokeId invokeId = buildInvokeId(proxyContext);
		
		if(invokeId != null){
			eventSenderProxy.sendRequest(invokeId.peek(), null, true);
		}

		OutMessage outMessage = new OutMessage();
		// The context holds this reply from the start, so it carries a reply even when the
		// exchange step never runs.
		proxyContext.setOutMessage(outMessage);
		
		ProxyMessage proxyMessage = null;
		try {
			boolean flag = unpackMessage(proxyContext);// 接收消息

			// A false unpack returns at once and skips writeMessage, but the finally block still
			// sends the response event.
			if(!flag){
				outMessage.setErrorCode(sys_code + ".sendProxyMessage.unpackMessage");
				return outMessage;
			}
			
			// Hooks can set an error on the reply held by the context, and each isError check
			// stops progress once one is set.
			if (!outMessage.isError()) {
				
				makeProxyMessage(proxyContext);//创建代理消息
				// When the subclass leaves the send flag off, no exchange happens and the initial
				// empty reply is what gets written.
				if (proxyContext.isSendFlag()) {
					proxyMessage = proxyContext.getProxyMessage();

					if (!outMessage.isError() && null == proxyMessage) {
						outMessage.setErrorCode(sys_code + ".sendProxyMessage.null");
					}
					//发送消息，返回消息,处理可能异常，出错返回
					if (!outMessage.isError()) {
						// The invoke id travels with the proxy message, and the exchanged reply
						// replaces the one in the context so writeMessage outputs it.
						proxyMessage.setInvokeId(invokeId);
						outMessage = exchange(proxyMessage);
						proxyContext.setOutMessage(outMessage);
					}
				}
			}

			//处理返回异常，设置返回异常码 
			makeSysErrorCode(outMessage, proxyMessage);
			writeMessage(proxyContext);//输出消息
		} finally {
			// Runs on every exit once an id exists, including the early return and exceptions:
			// Local is cleared and the reply tagged with the id before the response event goes
			// out.
			if (invokeId != null && null != outMessage) {
				clearInvokeId();
				
				outMessage.setInvokeId(invokeId);
				eventSenderProxy.sendResponse(invokeId.pop(), proxyMessage, outMessage, true);
			}

		}
		logger.debug(sys_code + ".sendProxyMessage.end", "api code:"+proxyContext.getApiCode());
		return outMessage;
	}
	
	public abstract boolean unpackMessage(ProxyContext proxyContext);

	public abstract void makeProxyMessage(ProxyContext proxyContext);

	public abstract boolean writeMessage(ProxyContext proxyContext);

	/**
	 * Creates a new id keyed by the concrete subclass and binds it to Local, so this version never
	 * returns null; subclasses may override it.
	 */
	protected InvokeId buildInvokeId(ProxyContext proxyContext) {
		
		InvokeId invokeId = new InvokeId(getClass());
		Local.setInvokeId(invokeId);
		return invokeId;
	}
	
	protected void clearInvokeId() {
		Local.clear();
	}

	/***
	 * 交换
	 */
	@Override
	public OutMessage exchange(ProxyMessage proxyMessage) {
		if (null == proxyMessage)
			return new OutMessage(sys_code + ".proxyMessage", "");
		InvokeContext context = RequestDispatcher.make(proxyMessage);
		if (null == context)
			return new OutMessage(sys_code + ".context", "");
		OutMessage outMessage = null;
		// A pre-phase reply comes back only on failure; null means all passed, so dispatch runs,
		// and a failing post phase's reply replaces the dispatched one.
		try {
			//前处理
			outMessage = process(context, prePhase, null);
			if (outMessage == null) {
				//分发请求处理
				outMessage = dispatch(context);
				OutMessage outMsg = process(context, postPhase, outMessage);
				if (outMsg != null)
					outMessage = outMsg;
			}
		} catch (SupperApiException e) {

			// Business and system exceptions keep their own error codes; any other exception gets
			// sys_code plus ".e" and its message.
			outMessage = new OutMessage(e.getErrCode(), e.getMessage());
			logger.error("throw biz ex,apiKey:" + context.getApiKey(), e);
		} catch (SupperSysException e) {
			
			outMessage = new OutMessage(e.getErrCode(), e.getMessage());
			logger.error("throw sys ex,apiKey:" + context.getApiKey(), e);
		} catch (Exception e) {

			outMessage = new OutMessage(sys_code + ".e", e.getMessage());
			logger.error("throw ex,apiKey:" + context.getApiKey(), e);
		} finally {
			// Error-code mapping and the return phases run even after an exception; if this block
			// throws, a SupperSysException leaves the method instead of any reply.
			try {
				//处理返回异常，设置返回异常码
				makeSysErrorCode(outMessage,context.getInMessage());
				OutMessage outMsg = process(context, retPhase, outMessage);
				if (outMsg != null)
					outMessage = outMsg;
			}catch(Exception e){
				logger.error("return throw ex,apiKey:" + context.getApiKey(), e);
				throw new SupperSysException(e);
			}
		}

		return outMessage;

	}
	
	/**返回异常码**/
	private void makeSysErrorCode(OutMessage outMessage, ProxyMessage inMessage) {
		// Skips mapping when either side is null; otherwise both go to the NEED_HANDLER instance
		// of ExceptionManager.
		if(null == outMessage || null == inMessage){return;}
		
		ExceptionManager.getInstance(ExceptionManager.ExceptionHandleType.NEED_HANDLER).executeException(inMessage, outMessage);
	}
	/**
	 * Example: with phases PRE_0 and PRE_1, a chain failure in PRE_0 returns its code and PRE_1
	 * never runs. A non-null outMessage is put on the context first so post and return handlers
	 * can see it. Returns null when every phase passes.
	 */
	protected OutMessage process(InvokeContext context, String[] phases, OutMessage outMessage)
			throws Exception {
		if (outMessage != null){
			context.setOutMessage(outMessage);
		
		}
		logger.debug("RequestReplyExchangeSupport", "process class = "+this.getClass());

		for (String phase : phases) {
			context.setPhase(phase);
			InvokeResult vr = routeRuleHandlerChain.execute(context);
			if (vr == null || vr.isSuccess())
				continue;
			logger.info("invoke handler fail,phash:[" + phase + "],apiKey:"
					+ context.getApiKey() + ":" + vr.getMessage());
			return new OutMessage(vr.getErrorCode(), vr.getMessage());
		}
		return null;
	}
	/**
	 * 验证阶段是否运行
	 * @param context
	 * @param phase
	 * @return
	 */
	private  boolean checkPhaseIsExecute(InvokeContext context,String phase){
		//仅内部路由的1阶段返回true
		if(CoreConstants.PHASE_PRE_1.equals(phase) && this.getClass().equals(InternalRouterImpl.class)){
			return true;
		}
		return false;
	}

	/**
	 * Sets the dispatch phase before sending, the same order RequestDispatcher.sendProxy uses.
	 */
	protected OutMessage dispatch(InvokeContext context) {
		context.setPhase(CoreConstants.PHASE_ON_DISPATCH);
		return RequestDispatcher.send(context.getInMessage());
	}

	public InvokeHandler getRouteRuleHandlerChain() {
		return routeRuleHandlerChain;
	}

	public void setRouteRuleHandlerChain(InvokeHandler routeRuleHandlerChain) {
		this.routeRuleHandlerChain = routeRuleHandlerChain;

	}

	public String[] getPrePhase() {
		return prePhase;
	}

	/**
	 * Replacing a phase array changes which chain passes run; an empty pre array sends every
	 * request straight to dispatch.
	 */
	public void setPrePhase(String[] prePhase) {
		this.prePhase = prePhase;
	}

	public String[] getPostPhase() {
		return postPhase;
	}

	public void setPostPhase(String[] postPhase) {
		this.postPhase = postPhase;
	}

	public String[] getRetPhase() {
		return retPhase;
	}

	public void setRetPhase(String[] retPhase) {
		this.retPhase = retPhase;
	}

	public MEventSender getEventSenderProxy() {
		return eventSenderProxy;
	}

	public void setEventSenderProxy(MEventSender eventSenderProxy) {
		this.eventSenderProxy = eventSenderProxy;
	}

	
}
