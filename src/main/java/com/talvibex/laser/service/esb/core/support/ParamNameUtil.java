/*
 * Static helper that asks Spring for a method's parameter names; the private constructor keeps it
 * from being instantiated.
 */
package com.talvibex.laser.service.esb.core.support;

import java.lang.reflect.Method;

import org.springframework.core.LocalVariableTableParameterNameDiscoverer;
import org.springframework.core.ParameterNameDiscoverer;

/**
 *
 * @ClassName: ParamNameUtil
 * @Description: 方法参数名称_工具类
 */
public class ParamNameUtil {

    private ParamNameUtil(){

    }

    /**
     * One discoverer shared by all calls.
     */
    private static final ParameterNameDiscoverer parameterNameDiscoverer = new LocalVariableTableParameterNameDiscoverer();


    /**
     * Returns null when names cannot be resolved from the class's local variable debug
     * information.
     */
    public static String[] getParameterNames(Method method) {
        return parameterNameDiscoverer.getParameterNames(method);
    }

}
