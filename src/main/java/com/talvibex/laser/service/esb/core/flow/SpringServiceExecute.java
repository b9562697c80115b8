/*
 * Invokes a service method reflectively and, when a follow-up executor has been injected, hands it
 * the incoming message and the method's result before returning that result. Failures are
 * translated: an API exception raised inside the invoked method is rethrown as it is, and any
 * other exception becomes a system exception whose message names the target class and method.
 */
package com.talvibex.laser.service.esb.core.flow;

import com.talvibex.laser.service.suppercore.SupperApiException;
import com.talvibex.laser.service.suppercore.SupperSysException;
import com.talvibex.laser.service.suppercore.core.InMessage;

import java.lang.reflect.Method;

public class SpringServiceExecute  {
	private static final String sys_code = "ecore.ESB.CORE.SpringServiceExecute";

	
	private ServiceTaskExecutor springFlowTaskExecutor;
	
	public void setSpringFlowTaskExecutor(ServiceTaskExecutor springFlowTaskExecutor) {
		this.springFlowTaskExecutor = springFlowTaskExecutor;
	}


    public Object execute(Object serviceObject, Method method, Object[] paramObject,InMessage inMessage) {
    	
    	Object obj = null;
        try {
            obj = method.invoke(serviceObject, paramObject);
    		// Optional; when no executor was set, the result is returned without any follow-up
    		// step.
    		if (null != this.springFlowTaskExecutor) {
    			
    			this.springFlowTaskExecutor.executeSpring(inMessage,obj);
    		}
            return obj;
        } catch (Exception e) {
  
            // Reflection wraps exceptions thrown by the invoked method, so the cause, not the
            // caught exception, is tested.
            if(e.getCause() instanceof SupperApiException) {
            	SupperApiException be =(SupperApiException) e.getCause();
    			throw be;
            }
            throw new SupperSysException(sys_code+".methodInvoke.ex",serviceObject.getClass().getSimpleName()+":"+method.getName(),e);
        }
    }


	

}
