package com.talvibex.laser.service.esb.core.spring;

import com.talvibex.laser.service.suppercore.spring.SupSpringApplicationContextUtil;

/**
 * SpringApplicationContext工具类
 * 
 * 
 */
public class SpringApplicationContextUtil extends SupSpringApplicationContextUtil{

}
