/*
 * Converter base class that adds nothing to ObjectSupport beyond implementing ConverterIntSupper.
 */
package com.talvibex.laser.service.esb.core.support.converter;

import com.talvibex.laser.service.esb.core.support.ObjectSupport;


public class ConverterSupper extends ObjectSupport implements ConverterIntSupper {
    private static final long serialVersionUID = -8111924842866638416L;











}
