/*
 * Marker annotation for getter methods, kept at runtime so reflection can find the getter that
 * returns a record's key.
 */
package com.talvibex.laser.service.esb.core.monitor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ java.lang.annotation.ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public abstract @interface Id
{

}
