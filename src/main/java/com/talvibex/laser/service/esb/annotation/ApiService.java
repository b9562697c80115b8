package com.talvibex.laser.service.esb.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a type as a service published on the bus. Kept at run time so the service can be found
 * by reflection.
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiService {

    /**
     * The service id, usually its bean name.
     */
    String id();

    /**
     * The display name of the service.
     */
    String name();

    /**
     * A free text description of the service.
     */
    String description();
}
