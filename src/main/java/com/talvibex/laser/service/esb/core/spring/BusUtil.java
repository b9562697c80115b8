/*
 * Looks up a service by name, resolves the target method by name and declared parameter classes,
 * and calls it with the argument values from the RetParam. Resolved methods are cached in a shared
 * concurrent map keyed by service, method and parameter types. Methods whose names start with one
 * of the transactional prefixes are handed to the springServiceExecute bean when that bean exists.
 * Every other call is made by reflection: API exceptions from the target are rethrown as they are,
 * and all other failures are wrapped as system exceptions.
 */
package com.talvibex.laser.service.esb.core.spring;

import com.talvibex.laser.service.esb.core.flow.SpringServiceExecute;
import com.talvibex.laser.service.suppercore.SupperApiException;
import com.talvibex.laser.service.suppercore.SupperSysException;
import com.talvibex.laser.service.suppercore.core.InMessage;
import com.talvibex.laser.service.suppercore.log.SupperLogUtil;
import com.talvibex.laser.service.suppercore.transformer.RetParam;
import com.talvibex.laser.service.tool.util.OpenUtils;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BusUtil{
	/**
	 * Name prefixes that route a call through springServiceExecute; the test is a plain prefix
	 * match, so names like updateAll or executeBatch also qualify.
	 */
	private static final String[] transMethodName = new String[]{"insert","save","batch","update","delete","create","remove","execute","newTrans"};

	private static final String sys_code = "ecore.ESB.CORE.BusUtil";

	private static SupperLogUtil logger = new SupperLogUtil(BusUtil.class);

	/**
	 * Method cache shared by all threads; entries are never removed, so a key keeps the first
	 * method resolved for it.
	 */
	private static Map<String,Method> methodMap = new ConcurrentHashMap<String,Method>();

	public static Object invoke(String serviceName,String methodName,RetParam retParam,InMessage inMessage)throws SupperSysException,SupperApiException{

		return invoke(serviceName, methodName, retParam, ApplicationContextUtil.SPRING,inMessage);
	}

	public static Object invokeJava(String className,String methodName,RetParam retParam,InMessage inMessage)throws SupperSysException,SupperApiException{

		return invoke(className, methodName, retParam, ApplicationContextUtil.JAVA,inMessage);
	}

	public static Object invoke(String serviceName,String methodName,RetParam retParam,String applicationType,InMessage inMessage)throws SupperSysException,SupperApiException{

		Object serviceObject = ApplicationContextUtil.getService(serviceName,applicationType);
		if(null == serviceObject){

			throw new SupperSysException(sys_code+".invoke.service","没有匹配服务:"+serviceName);
		}

		Method method = getMethod(serviceObject,serviceName,methodName,retParam,applicationType);

		if(null == method){
			throw new SupperSysException(sys_code+".invoke.method","没有匹配方法:"+serviceName+":"+methodName);
		}

		// The argument values must match, in count and order, the parameter classes used to
		// resolve the method.
		Object[] paramObject = retParam.getValue();


		Object ret = methodInvoke(serviceObject,method,paramObject,inMessage);


		return ret;
	}


	private static Object methodInvoke(Object serviceObject,Method method,Object[] paramObject,InMessage inMessage)throws SupperSysException,SupperApiException{

		SpringServiceExecute sse = null;

		// If the bean is missing, only a warning is logged and the call falls back to direct
		// reflection.
		if(isTransMethod(method.getName())){

			sse = (SpringServiceExecute)SpringApplicationContextUtil.getBean("springServiceExecute");
			if(sse ==null){
				logger.warn(sys_code+".methodInvoke", "springServiceExecute is null");
			}
		}
		if(sse != null){
			return sse.execute(serviceObject, method, paramObject,inMessage);
		}
		Object obj = null;

		try{
			// Reflection wraps a target's exception in InvocationTargetException, so its cause is
			// checked. A business SupperApiException is rethrown unchanged, and anything else,
			// including access or argument errors, becomes a SupperSysException.
			obj = method.invoke(serviceObject, paramObject);
		}catch(Exception e){
			e.printStackTrace();
			if(e.getCause() instanceof SupperApiException){
				SupperApiException be = (SupperApiException)e.getCause();
				throw be;
			}else{
				throw new SupperSysException(sys_code+".methodInvoke.ex",serviceObject.getClass().getSimpleName()+":"+method.getName()+e.getMessage(),e);
			}
		}

		return obj;
	}

	public static Method getMethod(Object object,String serviceName,String methodName,RetParam retParam,String applicationType){

		Method remethod = null;

		// Example: service orderSvc, method save and one parameter of type T give the key
		// orderSvc-save-T. With no parameter list the key is orderSvc-save, and the lookup uses
		// null parameter types, which means a no-arg method.
		String key = serviceName +"-"+ methodName;

		Class<?>[] paramclazzs = null;

		if(null !=retParam && null != retParam.getApiParamList()){
			paramclazzs= new Class[retParam.getApiParamList().size()];

			for(int i=0;i<retParam.getApiParamList().size();i++){
				key = key +"-"+ retParam.getApiParamList().get(i).getParamType();

				try {
					// A parameter class that fails to load is only printed and leaves a null entry
					// in the array.
					paramclazzs[i]  = OpenUtils.classForName(retParam.getApiParamList().get(i).getParamClassname());
				} catch (Exception e) {
					e.printStackTrace();
				} 
			}
		}

		remethod = methodMap.get(key);

		if(null != remethod){
			return remethod;
		}

		// Only interfaces that the runtime class declares directly are searched. The first one
		// with a public method of exactly these parameter types wins and is cached. A JAVA service
		// (of any case) that declares no interface is searched on its own class.
		Class[] clazzs = object.getClass().getInterfaces();

		if((null == clazzs || clazzs.length == 0) && ApplicationContextUtil.JAVA.equalsIgnoreCase(applicationType)){
			Class objectClass = object.getClass();
			clazzs = new Class[1];
			clazzs[0] = objectClass;
		}

		if(null != clazzs){
			for(Class clazz:clazzs){

				try {
					// A failed lookup on one interface moves on to the next. If none matches, null
					// is returned and nothing is cached, so the search repeats on every call.
					remethod = clazz.getMethod(methodName, paramclazzs); 
					if(null == remethod){
						continue;
					}

					methodMap.put(key, remethod);

					break;
				} catch (SecurityException e) {
				} catch (NoSuchMethodException e) {
				}
			}
		}

		return remethod;
	}

	private static boolean isTransMethod(String methodName){	

		for(String prefix:transMethodName)	{
			// An index of 0 means the name starts with the prefix.
			if(methodName.indexOf(prefix) ==0){
				return true;
			}
		}

		return false;
	}




}
