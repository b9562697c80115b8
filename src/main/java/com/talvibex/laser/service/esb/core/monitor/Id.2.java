package com.talvibex.laser.service.esb.core.monitor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;


/**
 * Kept at runtime and allowed only on methods, so it goes on getters such as getEvtCtrlId.
 */
@Target(ElementType.METHOD)  
@Retention(RetentionPolicy.RUNTIME)  
public @interface Id {
	
	
}
