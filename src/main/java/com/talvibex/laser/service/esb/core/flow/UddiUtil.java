/*
 * Dispatches a configured call by its type and judges the result. Parameters are gathered into an
 * InvokeParamUtil, whose type is uppercased and then routed: SPRING, JAVA and API go through the
 * internal router with a parameter map built from the JSON parameters plus the incoming message's
 * parameters, THREAD|x runs the call for x on a new thread, and any other type goes to the proxy
 * call. The boolean overloads then test the result against comma-separated success markers, while
 * invokeUrlSueccs throws when that test fails.
 */
package com.talvibex.laser.service.esb.core.flow;

import com.talvibex.laser.service.esb.core.router.InternalRouter;
import com.talvibex.laser.service.esb.core.router.LocalCache;
import com.talvibex.laser.service.esb.core.router.ProxyInvokeSupport;
import com.talvibex.laser.service.esb.core.spring.SpringApplicationContextUtil;
import com.talvibex.laser.service.suppercore.SupperApiException;
import com.talvibex.laser.service.suppercore.core.InMessage;
import com.talvibex.laser.service.suppercore.core.OutMessage;
import com.talvibex.laser.service.suppercore.router.AppProperty;
import com.talvibex.laser.service.tool.util.ApiUtil;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.MapUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 远程调用类
 * 
 */
public class UddiUtil extends ProxyUtil {
    
    /**
     * Joined directly to a method name to form error codes, e.g. this value followed by invokeUrl.
     */
    private static String SYS_NO = "ecore.ESB.COREUddiUtil";
    /**
     * Looked up once during class initialisation; every invokeAPI call shares this router.
     */
    private static InternalRouter internalRouter = (InternalRouter)SpringApplicationContextUtil.getBean("internalRouter");
	/**
	 * 远程调用
	 * 
	 * @param dataType
	 *            ：远程调用类型（SPRING、JAVA、API、THREAD|类型，其他类型走代理调用，为空默认为SPRING）
	 * @param dataParam
	 *            ：远程调用需要参数，json格式
	 * @param dataSueccs
	 *            ：调用远程方法成功的返回信息，多种方式判断是否存在指定结束,为空默认为不需要判断
	 * @param dataCharset
	 *            ：远程调用字符集类型
	 */
	public static boolean invokeUrl(String dataType, String dataUrl, String dataParam, String dataSueccs,
			String dataCharset) {
		return invokeUrl(dataType, dataUrl, dataParam, dataSueccs, dataCharset,null,null);
	}

	/**
	 * 多线程请调用,参数配置在InvokeParamUtil 里面
	 * 
	 * @param invokeParamUtil
	 */
	public static void ThreadInvoke(InvokeParamUtil invokeParamUtil) {
		// Returns at once; the caller gets no result and no exception from the call made on the
		// new thread.
		ThreadUtil threadUtil = new ThreadUtil(invokeParamUtil);

		threadUtil.start();
	}

	/**
	 * 远程调用并判断结果是否成功，调用出错返回false
	 * 
	 * @param dataType   调用类型
	 * @param dataUrl    调用地址
	 * @param dataParam  调用参数
	 * @param dataSueccs 调用结果成功判断
	 * @param dataCharset 调用编码
	 */
	public static boolean invokeUrl(String dataType, String dataUrl, String dataParam, String dataSueccs,
			String dataCharset,String signName,String signParam) {

		// A blank marker becomes empty, which checkSucess treats as success for any result other
		// than an OutMessage or SOA_ERROR.
		if (StringUtils.isBlank(dataSueccs))
			dataSueccs = "";
		// 没有配置调用类型，默认为SPRING
		if (StringUtils.isBlank(dataType))
			dataType = "SPRING";
		boolean flag = false;
		// Any exception, from the call or from the check, is turned into false rather than
		// propagated.
		try {
			Object obj = invokeUrl(dataType, dataUrl, dataParam, dataCharset, signName, signParam);
			flag = checkSucess(obj, dataSueccs, dataCharset);
		} catch (Exception e) {

			flag = false;

		}
		return flag;
	}

	/**
	 * 判断调用是否成功
	 * @param obj  调用结果
	 * @param dataSueccs  成功标识
	 * @param dataCharset  调用编码
	 */
	public static  boolean checkSucess(Object obj, String dataSueccs, String dataCharset) {
		// An OutMessage is judged by ProxyInvokeSupport alone; the success markers are ignored.
		if (null != obj && obj instanceof OutMessage) {
			OutMessage out = (OutMessage) obj;
			return ProxyInvokeSupport.checkSucess(out);
		}
		// Tested before the marker check, so a SOA_ERROR result fails even when no marker is
		// configured.
		if(obj !=null && "SOA_ERROR".equals(obj))
			return false;
		// With no marker every remaining result counts as success, including null, e.g. from a
		// THREAD call.
		if (StringUtils.isBlank(dataSueccs))
			return true;

		if (null == obj)
			return false;

		if (StringUtils.isBlank(dataCharset))
			dataCharset = "UTF-8";

		String res = "";
		// If the charset name is rejected the exception is swallowed, res stays empty and the
		// check below returns false.
		if (obj.getClass().equals(byte[].class)) {
			try {
				byte[] dataByte = (byte[]) obj;
				res = new String(dataByte, dataCharset);
			} catch (Exception e) {
			}

		} else {
			res = obj.toString();
		}
		if ("".equals(res.trim()))
			return false;
		System.out.println(res);
		dataSueccs = dataSueccs.trim();
		// Each comma-separated marker is tried in turn and the first match wins. Example:
		// "0|OK,done" succeeds when the text starts with OK or contains done anywhere.
		String[] suecss = dataSueccs.split(",");
		String str = null;
		String[] sstr = null;
		for (int i = 0; i < suecss.length; i++) {
			str = suecss[i];
			// #39# 表示成功标识中的逗号
			str = str.replace("#39#", ",");
			// "pos|text" requires the first occurrence of text to be at index pos; a non-numeric
			// pos makes Integer.valueOf throw NumberFormatException.
			if (str.indexOf("|") >= 0) {
				sstr = str.split("\\|");
				if (res.indexOf(sstr[1]) == Integer.valueOf(sstr[0])) {
					return true;
				}
			} else if (res.indexOf(str) >= 0) {
				return true;
			}

		}
		return false;
	}

	/**
	 * 远程调用
	 * 
	 * @param dataType
	 *            ：调用类型
	 * @param dataUrl
	 *            ：调用地址
	 * @param dataParam
	 *            ：调用参数
	 * @param dataCharset
	 *            ：调用编码
	 */
	public static Object invokeUrl(String dataType, String dataUrl, String dataParam, String dataCharset) {
		return invokeUrl(dataType, dataUrl, dataParam, dataCharset,null,null);
	}


	/**
	 * 远程调用
	 * 
	 * @param dataType
	 *            ：调用类型
	 * @param dataUrl
	 *            ：调用地址
	 * @param dataParam
	 *            ：调用参数
	 * @param dataCharset
	 *            ：调用编码
	 */
	public static Object invokeUrl(String dataType, String dataUrl, String dataParam, String dataCharset,
			String signName,String signParam) {
		// Copies the six arguments into a new parameter object; its success marker and async
		// setting are not set here.
		InvokeParamUtil invokeParamUtil = new InvokeParamUtil();
		invokeParamUtil.setDataCharset(dataCharset);
		invokeParamUtil.setDataParam(dataParam);
		invokeParamUtil.setDataType(dataType);
		invokeParamUtil.setDataUrl(dataUrl);
		invokeParamUtil.setSignName(signName);
		invokeParamUtil.setSignParam(signParam);
		return invokeUrl(invokeParamUtil);
	}

	
	public static Object invokeUrlGetObj(String dataType, String dataUrl, String dataParam, String dataCharset,
			String signName,String signParam) {
		InvokeParamUtil invokeParamUtil = new InvokeParamUtil();
		invokeParamUtil.setDataCharset(dataCharset);
		invokeParamUtil.setDataParam(dataParam);
		invokeParamUtil.setDataType(dataType);
		invokeParamUtil.setDataUrl(dataUrl);
		invokeParamUtil.setSignName(signName);
		invokeParamUtil.setSignParam(signParam);
		return invokeUrlGetObj(invokeParamUtil);
	}
	
	/**
	 * Because getData returns its argument unchanged, this gives the same object as invokeUrl.
	 */
	public static Object invokeUrlGetObj(InvokeParamUtil invokeParamUtil) {
		Object obj=invokeUrl(invokeParamUtil);
		obj=getData(obj);
		return obj;
	}
	
	public static Object getData(Object obj) {

		return obj;
		
	}
	
	/**
	 * 远程调用,返回结果判断是否成功，不成功报错误
	 * 
	 * @param invokeParamUtil
	 *            ：调用地址配置
	 */
	public static void invokeUrlSueccs(InvokeParamUtil invokeParamUtil) {
		// Unlike the boolean overloads, call errors propagate here, and a failed check throws with
		// the result's text as the message, or an empty one for a null result.
		Object obj = invokeUrl(invokeParamUtil);

		boolean flag = checkSucess(obj, invokeParamUtil.getDataSueccs(), invokeParamUtil.getDataCharset());
		if (!flag) {
			String s ="";
			if(null !=obj) {
				s=obj.toString();
			}
			throw new SupperApiException(SYS_NO + "invokeUrlSueccs", s);
		}

	}

	/**
	 * 远程调用
	 * 
	 * @param invokeParamUtil
	 *            ：调用地址配置
	 */
	public static Object invokeUrl(InvokeParamUtil invokeParamUtil) {
		String dataType = invokeParamUtil.getDataType();
		String dataCharset = invokeParamUtil.getDataCharset();
		if (StringUtils.isBlank(dataType))
			dataType = "SPRING";
		// Uppercased and stored, so "thread|api" is routed like "THREAD|API" and "spring" like
		// "SPRING".
		dataType = dataType.toUpperCase();
		invokeParamUtil.setDataType(dataType);
		if (StringUtils.isBlank(dataCharset))
			dataCharset = "UTF-8";
		Object obj = null;
		try {
				// SPRING, JAVA and API all take the same router path; they differ only in the
				// call-type marker that invokeAPI adds for SPRING.
				if ("SPRING".equals(dataType)) {
				obj = invokeAPI(invokeParamUtil);
			}  else if ("JAVA".equals(dataType)) {
				obj = invokeAPI(invokeParamUtil);
			} else if(dataType.length()>7&&dataType.indexOf("THREAD|")==0) {
				// The same object is handed to the thread, so the caller's InvokeParamUtil now
				// holds the stripped type.
				invokeParamUtil.setDataType(dataType.substring("THREAD|".length()));
				ThreadInvoke(invokeParamUtil);
			}  else if ("API".equals(dataType)) {
				obj = invokeAPI(invokeParamUtil);
			} else {
				obj = invokeProxyUrl(invokeParamUtil);
			}
		}catch (SupperApiException e) {
        	throw e;
        }catch (Exception e) {
        	throw new SupperApiException(SYS_NO + "invokeUrl", "调用异常");
		}
		return obj;
	}

	/**
	 * 适合新架构调用
	 * @param invokeParamUtil
	 */
	public static OutMessage invokeAPI(InvokeParamUtil invokeParamUtil) {
		Map<String, Object> paramMap = buildSendMessage(invokeParamUtil);
		// buildSendMessage returns null when there is no parameter text, so the router still
		// receives a map.
		if (null == paramMap)
			paramMap = new HashMap<String, Object>();
		String dataUrl = invokeParamUtil.getDataUrl();
		Map<String, String> map = ApiUtil.getApiMap(dataUrl);
		String appapiCode = map.get("appapiCode");
		String appapiVersion = map.get("appapiVersion");
		String routerDire = map.get("routerDire");
		// invokeUrl stores the type uppercased, a blank one as SPRING.
		if ("SPRING".equals(invokeParamUtil.getDataType())) {
			paramMap.put("uddi_call_type", "SPRING");
		}
		OutMessage outMessage=null;
		// The async path does not wait for a reply; it returns a placeholder OutMessage with no
		// error code, so the check below passes.
		if(invokeParamUtil.isAsync())
		{
			internalRouter.inAsyncInvoke(appapiCode, appapiVersion, routerDire, paramMap);
			outMessage=new OutMessage();
			outMessage.setOpErrorType("OK");
		}else {
			outMessage=internalRouter.inInvokeOutMessage(appapiCode, appapiVersion, routerDire, paramMap);
		}
		

		// A non-blank error code turns the reply into an exception carrying the code and message.
		if (StringUtils.isNotBlank(outMessage.getErrorCode())) {
			throw new SupperApiException(SYS_NO + "invokeAPI", "调用异常:" + outMessage.getErrorCode() + "-" + outMessage.getMsg());
		}

		return outMessage;

	}
	
	/**
	 * 应用信息
	 * 
	 * @param appcode
	 */
	public static AppProperty getApp(String appcode) {
		// Only the first application registered under the code is returned; null when there is
		// none.
		List<AppProperty> appPropList = MapUtil.get(LocalCache.getAppManagerMap(), appcode);
		if (appPropList == null || appPropList.isEmpty())
			return null;

		return appPropList.get(0);

	}

	/*
	 * 组装传送参数
	 */
	public static Map<String, Object> buildSendMessage(InvokeParamUtil invokeParamUtil) {

		if (null == invokeParamUtil)
			return null;
		// A missing InMessage is replaced by a fresh one so the parameter merge below has a
		// message to read from.
		InMessage inMessage = invokeParamUtil.getInMessage();
		if (inMessage == null)
			inMessage = new InMessage();
		String dataParam = invokeParamUtil.getDataParam();
		Map<String, Object> remap = null;
		if (StringUtils.isNotBlank(dataParam)) {
			// The parameter text is passed through transferParam before being parsed as a JSON
			// object.
			dataParam = SoaUtil.transferParam(dataParam);
			Map<String, Object> pmap = JsonUtil.buildNormalBinder().getJsonToMap(dataParam,
					String.class, Object.class);
			if (null != pmap && !pmap.isEmpty()) {
				String cname=null;
				// Values outside java.lang are re-serialised to JSON strings. Example:
				// {"a":1,"b":{"c":2}} keeps a as 1 and makes b the string {"c":2}. A null value
				// stays null.
				for (String key : pmap.keySet()) {
					// Only values of existing keys are replaced, so no keys are added or removed
					// while iterating.
					if (null == pmap.get(key))
						continue;
					 Class<?> clazz = pmap.get(key).getClass();
					 cname =clazz.getName();
					if (null !=cname &&  cname.indexOf("java.lang.")==0) {
						 pmap.put(key, pmap.get(key));
					} else {
						pmap.put(key, JsonUtil.buildNormalBinder().toJson(pmap.get(key)));
					}
				}
			}
			// Merge order makes dataParam win on shared keys. Example: dataParam {"a":1} with
			// message params {a:9,b:2} gives {a:1,b:2}.
			remap = MapUtil.clone(pmap);
			if(inMessage.getAllParamMap()!=null)
				remap.putAll(inMessage.getAllParamMap());
			remap.putAll(pmap);
		}

		return remap;
	}


	/**
	 * Returns null for any input.
	 */
	public static Object invokeJava(String dataSendurl,String param) {
		
		return null;
	}
	
	/**
	 * Returns null for any input.
	 */
	public static Object invokeSpringStatic(String dataSendurl,String param,Object[] paramObject) {
	
		return null;
	}
	   
    
    

}
