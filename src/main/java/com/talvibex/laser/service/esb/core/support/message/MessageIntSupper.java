/*
 * Marker interface that adds nothing to ObjectIntSupport for message support types.
 */
package com.talvibex.laser.service.esb.core.support.message;

import com.talvibex.laser.service.esb.core.support.ObjectIntSupport;

public interface MessageIntSupper extends ObjectIntSupport {


}
