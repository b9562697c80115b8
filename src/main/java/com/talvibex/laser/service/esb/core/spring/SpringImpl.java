/*
 * Channel proxy that routes an InMessage straight into an in-process service call and turns the
 * returned object into a response body string.
 */
package com.talvibex.laser.service.esb.core.spring;

import com.talvibex.laser.service.esb.core.router.ProxyInvokeSupport;
import com.talvibex.laser.service.suppercore.core.InMessage;
import com.talvibex.laser.service.suppercore.core.OutMessage;
import com.talvibex.laser.service.tool.util.JsonUtil;

public class SpringImpl extends ProxyInvokeSupport {
 

	@Override
	public OutMessage channelSendMsg(InMessage inMessage) {		
		// Only the outermost call on this thread binds the InvokeId, and only that call clears it.
		// Nested calls keep the caller's id, and pooled threads are not left holding a stale one.
		boolean clearFlag = false;
		if (Local.getInvokeId()==null && inMessage.getInvokeId()!=null) {	
			clearFlag=true;
		    Local.setInvokeId(inMessage.getInvokeId());
		}
		try {
			return SpringRouterUtil.send(inMessage);
		} finally {
			if (clearFlag){
				Local.clear();
			}
		}
	}

	@Override
	public void securityEncoder(InMessage message) {
		
	}

	@Override
	public void securityDecoder(OutMessage outMessage, InMessage inMessage) {
		
	}

	@Override
	public String makeReturnBody(Object reObj) {
		String res = null;
		if(null != reObj){
			Class<?> clazz = reObj.getClass();
			String cname = clazz.getName();
			// java.lang values such as String or Integer are written with String.valueOf, and
			// other objects become JSON; a null object gives a null body.
			if(null !=cname && cname.indexOf("java.lang.") ==0){
				res =String.valueOf(reObj);
			}else{
				
				res = JsonUtil.buildNormalBinder().toJson(reObj);
			}
		}
		return res;
	}
	
 
	
	
	
}
