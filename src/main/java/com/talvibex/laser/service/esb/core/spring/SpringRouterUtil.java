/*
 * Dispatches an InMessage to BusUtil using the service name, method, parameters and router type
 * carried by its Invoke. The result or the failure is folded into an OutMessage rather than
 * thrown.
 */
package com.talvibex.laser.service.esb.core.spring;

import com.talvibex.laser.service.suppercore.SupperApiException;
import com.talvibex.laser.service.suppercore.SupperSysException;
import com.talvibex.laser.service.suppercore.core.InMessage;
import com.talvibex.laser.service.suppercore.core.Invoke;
import com.talvibex.laser.service.suppercore.core.OutMessage;

public class SpringRouterUtil{

	private static final String sys_code = "ecore.ESB.CORE.SpringRouterUtil";

	public static OutMessage send(InMessage inMessage){

		if(null == inMessage){
			return new OutMessage(sys_code+".empty","信息为空");
		}

		OutMessage outMessage =new OutMessage();

		// A non-null message must carry an Invoke and a router property; if either is missing, the
		// call throws instead of returning an error message.
		Invoke invoke = inMessage.getInvoke();

		Object obj = null;

		try{
			obj = BusUtil.invoke(invoke.getRouterServiceName(), invoke.getRouterMethodName(), invoke.getRetParam(),invoke.getApiRouterProperty().getRouterType(),inMessage);

		}catch(SupperApiException e){
			outMessage.setSubCode(e.getErrCode());
			outMessage.setSubMsg(e.getErrMsg());
		}catch(SupperSysException e){
			outMessage.setErrorCode(e.getErrCode());
			outMessage.setMsg(e.getErrMsg());
		}
		outMessage.setReObj(obj);


		return outMessage;
	}

}
