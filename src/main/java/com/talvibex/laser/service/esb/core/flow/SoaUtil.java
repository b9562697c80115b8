/*
 * Exposes static entry points that forward to one shared instance created when the class loads, so
 * callers never construct it themselves. Each static method passes its arguments unchanged to the
 * matching inherited instance method and returns its result.
 */
package com.talvibex.laser.service.esb.core.flow;

import com.talvibex.laser.service.tool.util.ComUtil;
import com.talvibex.laser.service.tool.util.ConUtil;

import java.util.HashMap;
import java.util.Map;

public class SoaUtil extends SoaProyUtil{

	/**
	 * Set once by the static block below; every static method reads it, so the methods rely on
	 * that block having run first.
	 */
	public static SoaUtil soaUtil = null;
	static {
		soaUtil = new SoaUtil();
	}

	public static String getCheck(Object obj, String checkjson) {

		return soaUtil.getCheckabs(obj, checkjson);
	}

	public static String makeParam(String paramjson, String com, Map<String, Object> objectMap) {
		return soaUtil.makeParamabs(paramjson, com, objectMap);
	}

	public static boolean check(String con, Map<String, Object> fmap) {
		return soaUtil.checkabs(con, fmap);
	}

	public static String checkReturn(String con, Map<String, Object> fmap) {

		return soaUtil.checkabsReturn(con, fmap);
	}

	// 执行脚本获取返回结果
	public static String getMapComValue(String key, ComUtil comUtil, Map<String, Object> bmap) {
		return soaUtil.getComValue(key, comUtil, bmap, "0","0","0");
	}

	/**
	 * Overridden to return an empty string whatever connection or script it is given.
	 */
	@Override
	public String absInvoikeSpringScript(ConUtil conUtil, String functionStr) {
		return "";
	}
	

	/**
	 * Builds the nested map PayBankmEntry -> {dataType: "1"} and prints what checkabs returns for
	 * the sample rule evaluated against it.
	 */
	public static void main(String[] args) {
		SoaUtil soaUtil=new SoaUtil();
		String s="{\"arg\":\"PayBankmEntry.dataType\",\"value\":\"var msg='';var _datatype='{PayBankmEntry.dataType}';if(''==_datatype||'null'==_datatype)_datatype='0';if('3'!=_datatype&&'4'!=_datatype){msg=msg+'error';}msg;\",\"shortname\":null}";
		Map<String, Object> map=new HashMap<String, Object>();
		Map<String, Object> vmap=new HashMap<String, Object>();
		vmap.put("dataType", "1");
		map.put("PayBankmEntry", vmap);
		System.out.println(soaUtil.checkabs(s, map));
		
	}

   
}
