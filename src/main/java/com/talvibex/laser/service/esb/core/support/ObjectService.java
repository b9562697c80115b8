/*
 * Base class that gives subclasses logging methods which forward each call unchanged to one
 * SupperLogUtil. Every overload maps to the logger method of the same level and arguments, so
 * subclasses log without holding their own logger.
 */
package com.talvibex.laser.service.esb.core.support;

import com.talvibex.laser.service.suppercore.log.SupperLogUtil;

/**
 *
 * @ClassName: ObjectService
 * @Description: 基础类，提供日志方法
 */

public class ObjectService {

    /**
     * Built from this.getClass(), so entries are tagged with the concrete subclass, not
     * ObjectService; each instance creates its own logger.
     */
    protected final SupperLogUtil logger = new SupperLogUtil(this.getClass());

    public ObjectService() {
    }

    public void info(String code, Object message) {
        logger.info(code, message);
    }

    public void error(Throwable t) {
        logger.error(t);
    }

    public void debug(Throwable t) {
        logger.debug(t);
    }

    public void info(String code, Object message, Throwable t) {
        logger.info(code, message, t);
    }

    public void debug(String code, Object message) {
        logger.debug(code, message);
    }

    public void debug(String code, Object message, Throwable t) {
        logger.debug(code, message, t);
    }

    public void error(String code, Object message) {
        logger.error(code, message);
    }

    public void error(String code, Object message, Throwable t) {
        logger.error(code, message, t);
    }

    public void warn(String code, Object message) {
        logger.warn(code, message);
    }

    public void warn(String code, Object message, Throwable t) {
        logger.warn(code, message, t);
    }

    public void trace(String code, Object message) {
        logger.trace(code, message);
    }

    public void trace(String code, Object message, Throwable t) {
        logger.trace(code, message, t);
    }
}
