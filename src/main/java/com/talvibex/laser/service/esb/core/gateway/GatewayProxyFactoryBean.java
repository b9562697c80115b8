/*
 * An endpoint whose doStart and doStop hooks are both empty, so it adds no start or stop behaviour
 * of its own to the endpoint lifecycle.
 */
package com.talvibex.laser.service.esb.core.gateway;

import com.talvibex.laser.service.esb.core.endpoint.AbstractEndpoint;

/**
 * esb 服务代理
 * 
 *
 */
public class GatewayProxyFactoryBean extends AbstractEndpoint{

	private static final long serialVersionUID = 2753267498423971303L;

	@Override
	protected void doStart() {
		
		
	}

	@Override
	protected void doStop() {
		
		
	}

}
