/*
 * Extends SupperDynamicService with one factory that builds an InRouterService from a protocol
 * string and may throw SupperApiException.
 */
package com.talvibex.laser.service.esb.core.dispatcher;

import com.talvibex.laser.service.suppercore.SupperApiException;
import com.talvibex.laser.service.suppercore.dispatcher.SupperDynamicService;

/**
 * @description:动态代理接口
 */
public interface DynamicService extends SupperDynamicService{

	public InRouterService generatorInrouter(String protocol) throws SupperApiException;

}
