package com.talvibex.laser.service.esb.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Gives the pattern a date field of a model is shown in. BaseServiceImpl reads it at run time and
 * rewrites the field's value in this pattern.
 */
@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DateTimeFormat {

    /**
     * A {@link java.text.SimpleDateFormat} pattern, e.g. "yyyy-MM-dd".
     */
    String pattern();
}
