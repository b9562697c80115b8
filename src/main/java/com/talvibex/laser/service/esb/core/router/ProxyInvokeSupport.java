/*
 * Base for outbound message channels: send drives one call through a fixed pipeline, and
 * subclasses supply the channel-specific steps. The order is a null guard, a monitoring request
 * event, an optional TransUtil shortcut, securityEncoder, channelSendMsg, securityDecoder, then
 * body reshaping and ExceptionManager handling, and last a monitoring response event. The two
 * events bracket an id pushed on the message's invoke-id stack and popped from the reply's, so
 * push and pop must stay paired. A subclass whose isDispatchAdapter returns true skips both the
 * shortcut and the reshaping.
 */
package com.talvibex.laser.service.esb.core.router;

import com.talvibex.laser.service.esb.core.dispatcher.ReParserService;
import com.talvibex.laser.service.esb.core.monitor.MEventSender;
import com.talvibex.laser.service.esb.core.spring.SpringApplicationContextUtil;
import com.talvibex.laser.service.esb.core.support.BaseServiceImpl;
import com.talvibex.laser.service.esb.core.transformer.TransUtil;
import com.talvibex.laser.service.suppercore.core.InMessage;
import com.talvibex.laser.service.suppercore.core.MessageChannel;
import com.talvibex.laser.service.suppercore.core.OutMessage;
import com.talvibex.laser.service.tool.util.StringUtils;

/**
 * 调用对外提供服务和外部服务支持类
 * 
 */
public abstract class ProxyInvokeSupport extends BaseServiceImpl implements MessageChannel {
	/**
	 * Prefix for the error code put on replies built from exceptions in send, giving codes such as
	 * ecore.ESB.CORE.ProxyInvokeSupport.send.ex.
	 */
	private static final String sys_code = "ecore.ESB.CORE.ProxyInvokeSupport";
	/**
	 * Set through the setter; send dereferences it whenever the message has an invoke id, so it
	 * must be injected first.
	 */
	private MEventSender eventSenderProxy;
	@SuppressWarnings("finally")
	public OutMessage send(InMessage inMessage) {
		
		// makeReturn returns at once for a null message, so this error reply goes back with no
		// exception handling and no monitoring.
		if (null == inMessage) {
			OutMessage out = new OutMessage("ecore.ESB.CORE.ProxyInvokeSupport.send.empty", "信息为空");
			makeReturn(inMessage, out);
			return out;
		}
		if (inMessage.getInvoke() != null && inMessage.getInvoke().getApiProperty() != null) {
			logger.debug("ecore.ESB.CORE.ProxyInvokeSupport.send.start",
					"api code:"
							+ inMessage.getInvoke().getApiProperty()
									.getAppapiCode());
		}
		//做监控
		if(inMessage.getInvokeId() != null){
			// Pushes a new id for the concrete subclass; peek reads it for the request event, and
			// the matching pop happens when the response event is sent.
			inMessage.addNewId(this.getClass());
			eventSenderProxy.sendRequest(inMessage.getInvokeId().peek(), inMessage, false);
		}

		OutMessage out = null;

		// True unless a subclass is a dispatch adapter; it gates both the transform shortcut and
		// the reshaping after the channel call.
		boolean goalFalg = check(inMessage);
		
		if (goalFalg) {
			// A non-null transform result ends the call here. The channel is never invoked; the
			// pushed id is popped through the reply as in the finally block below.
			out = TransUtil.transParam(inMessage);
			if (null != out) {
				makeReturn(inMessage, out);
				if(inMessage.getInvokeId() != null){
					handleInvokeId(inMessage,out);
					eventSenderProxy.sendResponse(out.getInvokeId().pop(), inMessage, out, false);
				}
				return out;
			}
		} 
		
		// Runs before the try, so an exception from the encoder reaches the caller directly and no
		// response event is sent.
		securityEncoder(inMessage);
		
		try {
			out = channelSendMsg(inMessage);
			securityDecoder(out, inMessage);
			// Dispatch adapters get the decoded channel reply unchanged; other channels have the
			// body reshaped and then exception handling applied.
			if (goalFalg) {
				makeBody(out, inMessage);
				makeReturn(inMessage, out);
			}

		} catch (Exception e) {
			// The exception is logged and becomes an error reply, whose response event is sent.
			logger.error(e);
			out = new OutMessage(sys_code + ".send.ex", e.getMessage());
		} finally {
			//做监控
			if(inMessage.getInvokeId() != null){
				handleInvokeId(inMessage,out);
				if (out != null) {
					eventSenderProxy.sendResponse(out.getInvokeId().pop(), inMessage, out, false);
				}
			}
			
		}
		if (inMessage.getInvoke() != null && inMessage.getInvoke().getApiProperty() != null) {
			logger.debug("ecore.ESB.CORE.ProxyInvokeSupport.send.end",
					"api code:"
							+ inMessage.getInvoke().getApiProperty()
									.getAppapiCode());
		}
		return out;
	}

	/** 处理调用层次 */
	protected void handleInvokeId(InMessage inMessage, OutMessage out) {

		// A reply without its own id takes the inbound id object; otherwise deepClone is called on
		// the inbound id with the reply's id.
		if(inMessage!=null && out!=null){
			if(null==out.getInvokeId()){
				out.setInvokeId(inMessage.getInvokeId());
			}else{
				inMessage.getInvokeId().deepClone(out.getInvokeId());
			}
		}
	}

	/**
	 * The message is not consulted; the result depends only on isDispatchAdapter.
	 */
	private boolean check(InMessage inMessage) {

		return !isDispatchAdapter();
	}

	/** 为返回的报文组装格式写返回值 */
	private void makeBody(OutMessage out, InMessage inMessage) {
		if (null == out || null == inMessage) {
			return;
		}
		Object obj = out.getReObj();
		if (null == obj) {
			return;
		}
		String dataReparser = null;
		ReParserService reParserService = null;
		// This assumes getInvoke and getApiRouterProperty are non-null. A null throws inside
		// send's try and becomes an error reply.
		dataReparser = inMessage.getInvoke().getApiRouterProperty().getRouterOutparser();
		Object retobj = null;
		
		// Computed before the reparser decision but used only when no reparser is configured.
		String res = makeReturnBody(obj);
		// A blank outparser name is treated as no reparser.
		if (!(StringUtils.isNotBlank(dataReparser))) {
			dataReparser = null;
		}
		if (dataReparser != null) {
			// The router's outparser name is looked up as a bean; its parse result replaces the
			// reply object, and the string path is skipped.
			reParserService = (ReParserService) SpringApplicationContextUtil
					.getBeanAndDispatcher(dataReparser);
			retobj = reParserService.parse(obj); //执行
			out.setReObj(retobj); //结果
			return;
		}

		// Without a reparser, only a String reply object is set back, as itself: "abc" stays
		// "abc", while a non-String object makes res null and the reply is left as it was.
		if (StringUtils.isNotBlank(res)) {
			out.setReObj(res);
		}
	}

	private void makeReturn(InMessage inMessage, OutMessage out) {
		if (null == out || null == inMessage) {
			return;
		}
		// Error mapping on the reply is handed to the ExceptionManager instance for NEED_HANDLER.
		ExceptionManager.getInstance(ExceptionManager.ExceptionHandleType.NEED_HANDLER).executeException(inMessage, out);
	}

	/** 发送消息 */
	public abstract OutMessage channelSendMsg(InMessage inMessage);

	/** 加密 */
	public abstract void securityEncoder(InMessage inMessage);

	/** 解密 */
	public abstract void securityDecoder(OutMessage out, InMessage in);

	/** 报文转换 */
	protected String makeReturnBody(Object reObj) {
		if (null == reObj) {
			return null;
		}
		if (reObj instanceof String) {
			return reObj.toString();
		}
		return null;
	}

	/**
	 * Default false, so send runs the transform shortcut and the reshaping unless a subclass
	 * overrides this.
	 */
	protected boolean isDispatchAdapter() {

		
		return false;
	}

	/**
	 * Returns null here without using the timeout; invokeCheck calls the untimed send instead.
	 */
	public OutMessage send(InMessage inMessage, long timeout) {
		return null;
	}

	/**
	 * Runs a full send and reports success only through checkSucess on the reply.
	 */
	public boolean invokeCheck(InMessage inMessage) {
		OutMessage out = send(inMessage);
		return checkSucess(out);
	}

	/**
	 * True only when opErrorType equals "OK" exactly; a null reply, a blank type, or any other
	 * value such as "ok" or "FAIL" gives false.
	 */
	public static boolean checkSucess(OutMessage out) {
		if (null == out) {
			return false;
		}

		String error = out.getOpErrorType();

		if (StringUtils.isBlank(error)) {
			return false;
		}

		if (error.equals("OK")) {
			return true;
		}
		
		return false;
	}
	
	public MEventSender getEventSenderProxy() {
		return eventSenderProxy;
	}

	/**
	 * Must be called before send handles a message that carries an invoke id.
	 */
	public void setEventSenderProxy(MEventSender eventSenderProxy) {
		this.eventSenderProxy = eventSenderProxy;
	}
}
