/*
 * Serializable base for input parameter classes, adding nothing to ObjectSupport.
 */
package com.talvibex.laser.service.esb.core.support;

/**
 *
 * 入参基类 in+"表名"+ ObjectSupport
 */
public class InObjectSupport extends ObjectSupport {

    private static final long serialVersionUID = -2346970390139635755L;


}
