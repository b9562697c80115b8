/*
 * Serializable base of the input and output parameter classes, inheriting ObjectService logging.
 */
package com.talvibex.laser.service.esb.core.support;

import java.io.Serializable;

/**
 *
 * @ClassName: ObjectSupport
 * @Description: 基础类
 */
public class ObjectSupport extends ObjectService implements Serializable {

    private static final long serialVersionUID = 9160848141379288683L;

    public ObjectSupport() {
    }

}
