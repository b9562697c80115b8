/*
 * Contract for one step that processes an InvokeContext into an InvokeResult.
 */
package com.talvibex.laser.service.esb.core.handler;

/**
 * 描述：所有调用处理规则的接口
 */
public interface InvokeHandler {

    public InvokeResult execute(InvokeContext context) throws Exception ;
    
}
