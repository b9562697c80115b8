/*
 * Marker interface that adds nothing to ObjectIntSupport for converter support types.
 */
package com.talvibex.laser.service.esb.core.support.converter;

import com.talvibex.laser.service.esb.core.support.ObjectIntSupport;

public interface ConverterIntSupper extends ObjectIntSupport {




}
