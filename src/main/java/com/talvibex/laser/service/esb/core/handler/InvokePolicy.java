/*
 * Decides whether a handler chain stops after a result or an exception.
 */
package com.talvibex.laser.service.esb.core.handler;

public interface InvokePolicy {
	
	public boolean decideOnReturn(InvokeResult ir);
	
	public boolean decideOnException(Exception e,InvokeResult ir)throws Exception;

}
