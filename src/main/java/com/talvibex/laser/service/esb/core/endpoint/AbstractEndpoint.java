package com.talvibex.laser.service.esb.core.endpoint;

import java.io.Serializable;

/**
 * Base of the bus endpoints (gateways and routers). Subclasses may override the start and stop
 * hooks; by default they do nothing.
 */
public abstract class AbstractEndpoint implements Serializable {

    private static final long serialVersionUID = -3146253734571216032L;

    /**
     * Called when the endpoint starts. Does nothing by default.
     */
    protected void doStart() {
        // nothing to start by default
    }

    /**
     * Called when the endpoint stops. Does nothing by default.
     */
    protected void doStop() {
        // nothing to stop by default
    }
}
