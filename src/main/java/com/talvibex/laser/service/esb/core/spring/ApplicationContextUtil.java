/*
 * Resolves a service object by name in one of two modes. SPRING looks up a bean, and JAVA creates
 * the named class by reflection; any other mode returns null.
 */
package com.talvibex.laser.service.esb.core.spring;

import com.talvibex.laser.service.tool.util.StringUtils;

/**
 * sping应用上下文工具类
 * 
 * 
 */
public class ApplicationContextUtil{


	public static final String SPRING ="SPRING";

	public static final String JAVA ="JAVA";


	public static Object getService(String serviceName){

		return getService(serviceName,SPRING);
	}
	public static Object getService(String serviceName,String applicationType){

		Object object = null;
		
		// A blank type defaults to SPRING, and upper-casing makes the match case-insensitive, so
		// "java" also selects reflection.
		if(StringUtils.isBlank(applicationType)){
			applicationType = SPRING;
		}

		applicationType = applicationType.toUpperCase();
		
		if(SPRING.equals(applicationType)){
			object = SpringApplicationContextUtil.getBean(serviceName);
		}else if(JAVA.equals(applicationType)){
			try {
				// Any failure here, such as a missing class or no public no-arg constructor, is
				// swallowed and returned as null, which callers treat as no matching service.
				object = Class.forName(serviceName).newInstance();
			} catch (Exception e) {
				object=null;
			}
		}

		return object;
	}



}
