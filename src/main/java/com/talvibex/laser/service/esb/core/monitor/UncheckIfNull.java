/*
 * Runtime marker for getters: MEventUtil.getHitRuleIds skips an annotated fact property whose
 * value is blank.
 */
package com.talvibex.laser.service.esb.core.monitor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface UncheckIfNull {
}
