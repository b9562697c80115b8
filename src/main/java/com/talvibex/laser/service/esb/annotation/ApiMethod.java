package com.talvibex.laser.service.esb.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of an {@link ApiService} as one API of the bus. Kept at run time so the API
 * can be found by reflection.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiMethod {

    /**
     * The API code the method is published under, e.g. "ecore.ruleengine.execute".
     */
    String code();

    /**
     * The display name of the API.
     */
    String name();

    /**
     * The names of the method's parameters, as the API exposes them.
     */
    String paramStr();

    /**
     * A free text description of the API.
     */
    String description();
}
