/*
 * Runs configured callback flows after a service call. A subclass looks up the flows for a method
 * and version in LocalCache and copies the request parameters into a condition map. checkAndInvoke
 * then keeps the flows whose call link matches and tests each one's condition through SoaUtil.
 * When the condition holds, it builds the call parameters and calls the URL through UddiUtil. A
 * successful OutMessage result is merged into the response. The request's parameter map and the
 * response are shared by every step.
 */
package com.talvibex.laser.service.esb.core.flow;

import com.talvibex.laser.service.esb.core.router.LocalCache;
import com.talvibex.laser.service.suppercore.SupperApiException;
import com.talvibex.laser.service.suppercore.core.InMessage;
import com.talvibex.laser.service.suppercore.core.OutMessage;
import com.talvibex.laser.service.tool.util.BeanUtils;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.StringUtils;
import com.talvibex.laser.service.tool.util.TokenUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 *************************************************************************
 * <pre>
 * 任务执行器抽象类，流程执行器任务
 *  
 * </pre>
 *
 ************************************************************************
 */
public abstract class BaseFlowTaskExecutor implements ServiceTaskExecutor{
	private static final String SYS_NO = "BaseFlowTaskExecutor";
	/**
	 * Empty default; a subclass overrides the entry point it serves, as MQFlowTaskExecutor does
	 * for execute.
	 */
	@Override
	public void execute(InMessage inMessage, OutMessage outerResponse) {
		
	}
	
	@Override
	public void executeSpring(InMessage inMessage, Object outerResponse) {
		
	}
	/**
	 * A null flow fails; otherwise the flow's dataCallCon and the parameter snapshot go to
	 * SoaUtil.check, whose answer decides whether the flow is called.
	 */
	protected boolean check(ServiceFlow flow ,Map<String, Object> objMap ) {
		if(null==flow){
			return false;
		}
		String con=flow.getDataCallCon();
		
		return SoaUtil.check(con, objMap);
		
	}
	private String checkReturn(String con,Map<String, Object> objMap ) {
		return SoaUtil.checkReturn(con, objMap);
	}
	/**
	 * 执行回调
	 * @param inMessage
	 * @param outMessage
	 * @param flow
	 * @param objMap
	 */
	protected void invokeCallback(InMessage inMessage,OutMessage outMessage,ServiceFlow flow,Map<String, Object> objMap ) {
		// Calls out only when the flow has a non-blank URL; the type, parameter template,
		// combination mode and success flag all come from the flow.
		if(null==flow){
			return ;
		}
		String dataCallurl = flow.getDataCallurl();
		String dataCalltype="";
		String paramjson = "";
		String com ="";
		if (StringUtils.isNotBlank(dataCallurl)) {
			dataCalltype= flow.getDataCalltype();//调用类型
			paramjson=flow.getDataCallparam();//json参数
			com=flow.getDataCallCom();//组合模式
			invoke(inMessage, outMessage, flow, dataCalltype, dataCallurl, paramjson, com, objMap,flow.getDataSucFlag());
		}
	}
	/**
	 * 
	 * @param inMessage
	 * @param outMessage
	 * @param flow
	 * @param dataCalltype
	 * @param dataCallurl
	 * @param paramjson
	 * @param com
	 * @param objMap
	 * @param dataSucFlag
	 */
	protected void invoke(InMessage inMessage,OutMessage outMessage,ServiceFlow flow,String dataCalltype,String dataCallurl,String paramjson,String com,Map<String, Object> objMap ,String dataSucFlag) {
		if(null==flow){
			return ;
		}
		if (StringUtils.isBlank(dataCallurl)) {
			return ;
		}
		// A blank type falls back to SPRING, the same default that ProxyUtil applies.
		if(StringUtils.isBlank(dataCalltype)){
			dataCalltype="SPRING";
		}
		
		String param=SoaUtil.makeParam(paramjson, com, objMap );
		// If a template is set but yields no parameters, the call is skipped with no error; with
		// no template, the call goes ahead even when param is blank.
		if(StringUtils.isNotBlank(paramjson) && StringUtils.isBlank(param)){
			return ;
		}
		InvokeParamUtil rm=new InvokeParamUtil();
		rm.setInMessage(inMessage);
		rm.setDataParam(param);
		rm.setDataType(dataCalltype);
		rm.setDataUrl(dataCallurl);
		// Only flowSync "1" marks the call as async; null or any other value leaves it
		// synchronous.
		boolean async="1".equals(flow.getFlowSync());
		rm.setAsync(async);
		
		Object reObj=UddiUtil.invokeUrl(rm);
		boolean success=UddiUtil.checkSucess(reObj,dataSucFlag,null);
		// A failed success check throws with the raw result text ("null" for a null result), which
		// also stops the remaining flows in checkAndInvoke.
		if(!success){
			throw new SupperApiException(SYS_NO, "回调失败",String.valueOf(reObj) );
		}
		if (outMessage != null && reObj instanceof OutMessage) {
			// Only an OutMessage result is cast and read, when a response is passed in; an HTTP
			// answer (a String) or a THREAD| call's null leaves the response as it is.
			OutMessage  om=(OutMessage) reObj;		
			// Properties are copied only when the callback reports an error or sub code; any
			// exception from the copy is caught and dropped, so the step goes on.
			if (StringUtils.isNotBlank(om.getErrorCode())||StringUtils.isNotBlank(om.getSubCode())) {
					try {
						BeanUtils.copyAllPropertys(outMessage,om);
					} catch (Exception e) {
					}
			}
			// With flowCover "1", the callback's reObj replaces the response's; with any other
			// value, the earlier result stays.
			if(FlowClientConstants.FLOW_COVER.equals(flow.getFlowCover())){	
				outMessage.setReObj(om.getReObj());
			}
			if(outMessage.getInvokeId()!=null){
				outMessage.getInvokeId().deepClone(inMessage.getInvokeId());
			}
		}
		
	}
	/**
	 * A null response, or one that carries an error or sub code, returns false, so flows run only
	 * after a successful call.
	 */
	protected boolean checkOutMessage(OutMessage outerResponse){
		        if(outerResponse==null){
		           return false;
		        }
				if(StringUtils.isNotBlank(outerResponse.getErrorCode())||StringUtils.isNotBlank(outerResponse.getSubCode())){
					return false;
				}
		return true;
	}
	/**
	 * Stores the result under genToken(method, "REOBJ") with the method's dots turned into dashes;
	 * for example, "user.add" uses genToken("user-add", "REOBJ"). The request must hold a method,
	 * or replaceAll throws NullPointerException.
	 */
	protected void addParam(InMessage inMessage, OutMessage outerResponse) {
		
		Object obj=outerResponse.getReObj();
		if(null==obj){
			return ;
		}
		
		inMessage.getAllParamMap().put(TokenUtil.genToken(inMessage.getAllParamMap().get("method").replaceAll("\\.", "-"),"REOBJ"), obj.toString() );		
	}
protected void addParam(InMessage inMessage, Object obj) {
		
		
		if(null==obj){
			return ;
		}
		String objToString="";
		// These types are stored with toString, and anything else, such as a Map or bean, is
		// stored as JSON. Both overloads write the same key, so a later call overwrites an earlier
		// one.
		if (obj instanceof String || obj instanceof Double || obj instanceof Long || obj instanceof Float	|| obj instanceof Integer || obj instanceof Date) {
			objToString =obj.toString();
		}else {
			objToString = JsonUtil.buildNormalBinder().toJson(obj);
		}
		
		inMessage.getAllParamMap().put(TokenUtil.genToken(inMessage.getAllParamMap().get("method").replaceAll("\\.", "-"),"REOBJ"), objToString );		
	}
	/**
	 * 放入参数
	 * @param inMessage
	 * @return
	 */
	protected Map<String, Object>makeObjMap(InMessage inMessage) {
		// A new map, so later puts into the request map do not change the condition snapshot.
		Map<String, Object> objMap =new HashMap<String, Object>();
		
		for (String parkey : inMessage.getAllParamMap().keySet()) {
			objMap.put(parkey, inMessage.getAllParamMap().get(parkey));
		}
		return objMap;
	}
	protected List<ServiceFlow> queryFlowList(String method, String version) {
		List<ServiceFlow> flowList = null;
		// Flows are cached under genToken(method, version); a cache that has not been loaded gives
		// null.
		Map<String, List<ServiceFlow>> serviceFlowMap = LocalCache.getServiceFlowMap();
		if(serviceFlowMap ==null){
			return null;
		}
		String key =TokenUtil.genToken(method,version);
		
		flowList = serviceFlowMap.get(key);
		return flowList;
	}
	protected void checkAndInvoke(InMessage inMessage, OutMessage outerResponse,
			String uid,String appUuid,
			List<ServiceFlow> flowList,Map<String, Object> objMap,String callType) {
		if (null != flowList && !flowList.isEmpty()){
			boolean flag = false;
			
			// Method, version and router direction are saved here and restored after the loop,
			// whatever the callbacks do to the request; an exception skips the restore.
			String method = inMessage.getParam("method");
			String version = inMessage.getParam("version");
			
			int routerDire =inMessage.getRouterDire();
			
			for (ServiceFlow flow : flowList) {
			  // The defaults are written onto the flow object itself, so the listed flow keeps
			  // "mq" and "0" afterwards.
			  if(StringUtils.isBlank(flow.getDataCalllink())){
				  flow.setDataCalllink(FlowClientConstants.DATA_CALL_LINK_MQ);
			  }
			  if(StringUtils.isBlank(flow.getDataCallConflag())){
				  flow.setDataCallConflag(FlowClientConstants.FLOW_CALL_CONFLAG_0);
			  }
			  if(!callType.equals(flow.getDataCalllink())){
				  continue;
			  }
				// Example under callType "mq": for flows A (mq, condition true), B (spring) and C
				// (mq, condition false, flag "1"), A is called, B is skipped, and C throws and
				// ends the loop.
				if (check(flow, objMap )) {
					flag = true;
					invokeCallback(inMessage, outerResponse, flow, objMap);
					
				} else if(FlowClientConstants.FLOW_CALL_CONFLAG_1.equals(flow.getDataCallConflag())){//「是否中断」条件
					throw new SupperApiException(SYS_NO, "checkAndInvoke.ex");
				}
			}
			
			inMessage.getAllParamMap().put("method", method);
			inMessage.getAllParamMap().put("version", version);
			inMessage.setRouterDire(routerDire);
			
		}

	}
}
