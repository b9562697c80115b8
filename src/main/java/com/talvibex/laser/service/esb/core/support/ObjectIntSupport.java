/*
 * Empty interface that declares no methods for implementers.
 */
package com.talvibex.laser.service.esb.core.support;

public interface ObjectIntSupport {

}
