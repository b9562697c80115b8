package com.talvibex.laser.service.esb.core.dispatcher;

import com.talvibex.laser.service.suppercore.core.MessageChannel;

/**
 * <p>
 * 定义RouterService的接口，没有其它方法
 * </p>
 * 
 */
public interface InRouterService extends MessageChannel
{

    

}
