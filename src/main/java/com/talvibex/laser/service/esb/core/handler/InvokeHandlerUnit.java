package com.talvibex.laser.service.esb.core.handler;

/**
 * 处理链中的单个处理单元
 */
public interface InvokeHandlerUnit extends InvokeHandler {

}
