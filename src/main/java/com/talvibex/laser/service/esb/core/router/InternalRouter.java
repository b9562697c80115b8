/*
 * Router for calls made from inside the system, either by API code with a parameter map or with a
 * prepared message.
 */
package com.talvibex.laser.service.esb.core.router;

import com.talvibex.laser.service.suppercore.SupperApiException;
import com.talvibex.laser.service.suppercore.core.InMessage;
import com.talvibex.laser.service.suppercore.core.OutMessage;
import com.talvibex.laser.service.suppercore.router.SupperRouter;

import java.util.Map;

public interface InternalRouter extends SupperRouter{

	
	public Object inInvoke(String apiCode,Map<String,Object> paramMap);
	
	public Object inInvoke(String apiCode,String version, String routerDire,Map<String,Object> paramMap)throws SupperApiException;
	
	/**
	 * Returns nothing, so the caller receives neither the result nor any error from the call.
	 */
	public void inAsyncInvoke(String apiCode,String version, String routerDire,Map<String,Object> paramMap)throws SupperApiException;
	
	public OutMessage inInvokeInMessage(InMessage inMessage)throws SupperApiException;
}
