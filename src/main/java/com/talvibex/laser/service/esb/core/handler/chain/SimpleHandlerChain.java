/*
 * Runs a fixed list of handler units in order against one context. It stops when the inherited
 * policy says so and returns the last result. Unlike RouteRuleHandlerChain, it has no finders,
 * priorities or finish flags.
 */
package com.talvibex.laser.service.esb.core.handler.chain;

import com.talvibex.laser.service.esb.core.handler.AbstractInvokeHandler;
import com.talvibex.laser.service.esb.core.handler.InvokeContext;
import com.talvibex.laser.service.esb.core.handler.InvokeHandlerUnit;
import com.talvibex.laser.service.esb.core.handler.InvokeResult;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 简单控制单个Handler的执行过程
 */
public class SimpleHandlerChain extends AbstractInvokeHandler{

	private static final Logger logger= Logger.getLogger(SimpleHandlerChain.class);
	
    private List<InvokeHandlerUnit> handlers = new LinkedList<InvokeHandlerUnit>();
    
    public InvokeResult execute(InvokeContext context) throws Exception{
    	// With an empty handler list, this empty result is what gets returned.
    	InvokeResult result=new InvokeResult();
        for (InvokeHandlerUnit handler : handlers) {
        	try{
	            result=handler.execute(context);
	    		if(policy.decideOnReturn(result)){
	    			break;
	    		}
        	}catch(Exception e){
        		logger.info("invokeHandler execute throw ex,apiKey:"+context.getApiKey(),e);
        		// False stops the loop; true continues with the result of the last handler that
        		// returned.
        		if(!policy.decideOnException(e, result)){
        			break;
        		}
        	}
        }
        return result;
    }
    
    /**
     * The lock covers only add and set; execute iterates the list without it.
     */
    public synchronized void addHandler(InvokeHandlerUnit handler) {
        handlers.add(handler);
    }
    
    public List<InvokeHandlerUnit> getHandlers(){
    	return this.handlers;
    }

    public synchronized void setHandlers(List<InvokeHandlerUnit> handlers){
    	this.handlers=handlers;
    }
}
