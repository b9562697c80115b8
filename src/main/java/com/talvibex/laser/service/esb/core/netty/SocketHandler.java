/*
 * Empty marker interface that declares no methods.
 */
package com.talvibex.laser.service.esb.core.netty;

public abstract interface SocketHandler {
}
