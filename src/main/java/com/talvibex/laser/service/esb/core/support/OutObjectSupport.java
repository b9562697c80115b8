/*
 * Serializable base for output parameter classes, adding nothing to ObjectSupport.
 */
package com.talvibex.laser.service.esb.core.support;

/**
 *
 * 出参基类 out+"表名"+ ObjectSupport
 */
public class OutObjectSupport extends ObjectSupport {


    private static final long serialVersionUID = -1558238034608870774L;
}
